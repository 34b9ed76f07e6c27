package com.jalmetec.common.utils;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the ViewBinding named as a type argument of a screen's generic superclass, e.g.
 * ActivityAboutBinding in CommonActivity&lt;BasePresenter, ActivityAboutBinding&gt;.
 */
public class BindingUtil {

    /**
     * Walks up from cls to the first generic superclass with a ViewBinding type argument and calls
     * that binding's static inflate(LayoutInflater).
     *
     * @return the binding, or null when no such argument or inflate method exists
     */
    public static ViewBinding getViewBinding(Class<?> cls, LayoutInflater inflater) {
        Class<?> current = cls;
        while (current != null && current != Object.class) {
            Type superType = current.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) superType).getActualTypeArguments()) {
                    if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                        return inflate((Class<?>) arg, inflater);
                    }
                }
            }
            current = current.getSuperclass();
        }
        return null;
    }

    private static ViewBinding inflate(Class<?> bindingClass, LayoutInflater inflater) {
        Method method;
        try {
            method = bindingClass.getMethod("inflate", LayoutInflater.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
        try {
            return (ViewBinding) method.invoke(null, inflater);
        } catch (InvocationTargetException e) {
            // Errors from inflate itself (a missing view, a bad layout) are passed on unchanged.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    private BindingUtil() {
    }
}
