// Stand-in for com.jiajia.mvp.utils.RxBus of the MVP base library, which no registry serves here.
package com.jiajia.mvp.utils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Tag-based event bus: every register(tag, clazz) gets its own subject; post(tag, content)
 * delivers synchronously on the posting thread to each subject of that tag whose class accepts
 * the content. unregister removes the subject (it is not completed).
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();
    private final ConcurrentHashMap<Object, List<Entry>> subjects = new ConcurrentHashMap<>();

    private static final class Entry {
        final Class<?> clazz;
        final Subject<Object> subject;

        Entry(Class<?> clazz, Subject<Object> subject) {
            this.clazz = clazz;
            this.subject = subject;
        }
    }

    public static RxBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Observable<T> register(Object tag, Class<T> clazz) {
        Subject<Object> subject = PublishSubject.create().toSerialized();
        List<Entry> list = subjects.get(tag);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            subjects.put(tag, list);
        }
        list.add(new Entry(clazz, subject));
        return (Observable<T>) (Observable<?>) subject;
    }

    public synchronized void unregister(Object tag, Observable<?> observable) {
        List<Entry> list = subjects.get(tag);
        if (list == null) {
            return;
        }
        for (Entry e : list) {
            if (e.subject == observable) {
                list.remove(e);
            }
        }
        if (list.isEmpty()) {
            subjects.remove(tag);
        }
    }

    public void post(Object tag, Object content) {
        List<Entry> list = subjects.get(tag);
        if (list == null || content == null) {
            return;
        }
        for (Entry e : list) {
            if (e.clazz.isInstance(content)) {
                e.subject.onNext(content);
            }
        }
    }
}
