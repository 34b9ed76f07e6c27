/*
 * Turns the app's string-array resources for shape, color, smell, weight and feeling into option
 * beans and drawable resource IDs. All three methods read the arrays through Utils.getApp()
 * resources and link each option text to its image only by its position in the array. The order of
 * entries in shape_list, color_list and smell_list must therefore match the drawable order
 * hard-coded in each method. getShitProperty builds fresh option lists on each call,
 * getPropertyImageSrc resolves one record's chosen values, and getPropertyRes looks up a single
 * option text in a static cache that is built lazily.
 */
package com.dalnoria.poop.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.dalnoria.poop.R;
import com.dalnoria.poop.bean.table.ShitPropertyBean;
import com.jalmetec.common.model.ShitChildBean;
import com.jalmetec.common.model.ShitEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ResUtil {

    /**
     * Cache from option text (shape, color or smell) to drawable resource ID; null means not built
     * yet. It is filled on the first getPropertyRes call with a non-empty key and never rebuilt,
     * so it keeps the strings the resources held at that moment.
     */
    private static HashMap<String, Integer> propertyMap;


    /**
     * 便便特性列表
     */
    public static LinkedHashMap<ShitEnum, List<ShitChildBean>> getShitProperty() {
        // LinkedHashMap keeps insertion order, so iterating the result always yields SHAPE, COLOR,
        // SMELL, WEIGHT, FEELING in that order.
        LinkedHashMap<ShitEnum, List<ShitChildBean>> map = new LinkedHashMap<>();

        //便便形状
        String[] shapeList = Utils.getApp().getResources().getStringArray(R.array.shape_list);
        // Read in parallel with shape_list: description i belongs to shape text i.
        String[] shapeDesList = Utils.getApp().getResources().getStringArray(R.array.shape_des_list);
        List<ShitChildBean> shapeBeanList = new ArrayList();
        for (int i = 0; i < shapeList.length; i++) {
            ShitChildBean shitChildBean = new ShitChildBean();
            shitChildBean.setText(shapeList[i]);
            shitChildBean.setDescription(shapeDesList[i]);
            // The image is picked by position, from index 0 → shit_one up to index 6 → shit_seven;
            // entries past index 6 keep whatever image a new ShitChildBean starts with.
            switch (i) {
                case 0:
                    shitChildBean.setImageSrc(R.drawable.shit_one);
                    break;
                case 1:
                    shitChildBean.setImageSrc(R.drawable.shit_two);
                    break;
                case 2:
                    shitChildBean.setImageSrc(R.drawable.shit_three);
                    break;
                case 3:
                    shitChildBean.setImageSrc(R.drawable.shit_four);
                    break;
                case 4:
                    shitChildBean.setImageSrc(R.drawable.shit_five);
                    break;
                case 5:
                    shitChildBean.setImageSrc(R.drawable.shit_six);
                    break;
                case 6:
                    shitChildBean.setImageSrc(R.drawable.shit_seven);
                    break;
            }

            shapeBeanList.add(shitChildBean);
        }
        map.put(ShitEnum.SHAPE, shapeBeanList);

        //便便颜色
        String[] colorList = Utils.getApp().getResources().getStringArray(R.array.color_list);
        String[] colorDesList = Utils.getApp().getResources().getStringArray(R.array.color_des_list);
        List<ShitChildBean> colorBeanList = new ArrayList();
        for (int i = 0; i < colorList.length; i++) {
            ShitChildBean shitChildBean = new ShitChildBean();
            shitChildBean.setText(colorList[i]);
            shitChildBean.setDescription(colorDesList[i]);
            // Same positional scheme for colors: index 0 → grey up to index 5 → black.
            switch (i) {
                case 0:
                    shitChildBean.setImageSrc(R.drawable.grey);
                    break;
                case 1:
                    shitChildBean.setImageSrc(R.drawable.yellow);
                    break;
                case 2:
                    shitChildBean.setImageSrc(R.drawable.brown);
                    break;
                case 3:
                    shitChildBean.setImageSrc(R.drawable.green);
                    break;
                case 4:
                    shitChildBean.setImageSrc(R.drawable.red);
                    break;
                case 5:
                    shitChildBean.setImageSrc(R.drawable.black);
                    break;
            }
            colorBeanList.add(shitChildBean);
        }
        map.put(ShitEnum.COLOR, colorBeanList);

        //便便气味
        String[] smellList = Utils.getApp().getResources().getStringArray(R.array.smell_list);
        String[] smellDesList = Utils.getApp().getResources().getStringArray(R.array.smell_des_list);
        List<ShitChildBean> smellBeanList = new ArrayList();
        for (int i = 0; i < smellList.length; i++) {
            ShitChildBean shitChildBean = new ShitChildBean();
            shitChildBean.setText(smellList[i]);
            shitChildBean.setDescription(smellDesList[i]);
            // Positional scheme for smells, indexes 0 to 3; later entries get no image set.
            switch (i) {
                case 0:
                    shitChildBean.setImageSrc(R.drawable.cdf);
                    break;
                case 1:
                    shitChildBean.setImageSrc(R.drawable.shoe);
                    break;
                case 2:
                    shitChildBean.setImageSrc(R.drawable.fish);
                    break;
                case 3:
                    shitChildBean.setImageSrc(R.drawable.liuliang);
                    break;
            }
            smellBeanList.add(shitChildBean);
        }
        map.put(ShitEnum.SMELL, smellBeanList);

        //便便重量
        String[] weightList = Utils.getApp().getResources().getStringArray(R.array.weight_list);
        // Weight and feeling options carry text only; no description or image is set on them.
        List<ShitChildBean> weightBeanList = new ArrayList();
        for (int i = 0; i < weightList.length; i++) {
            ShitChildBean shitChildBean = new ShitChildBean();
            shitChildBean.setText(weightList[i]);
            weightBeanList.add(shitChildBean);
        }
        map.put(ShitEnum.WEIGHT, weightBeanList);
        //便便感受
        String[] feelingList = Utils.getApp().getResources().getStringArray(R.array.feeling_list);
        List<ShitChildBean> feelingBeanList = new ArrayList();
        for (int i = 0; i < feelingList.length; i++) {
            ShitChildBean shitChildBean = new ShitChildBean();
            shitChildBean.setText(feelingList[i]);
            feelingBeanList.add(shitChildBean);
        }
        map.put(ShitEnum.FEELING, feelingBeanList);

        // Nothing is cached, so callers may modify the returned lists freely and later calls still
        // start from the resources.
        return map;
    }


    /**
     * 获取便便的图片
     */
    public static HashMap<ShitEnum, Integer> getPropertyImageSrc(ShitPropertyBean shitPropertyBean) {
        // A null record yields an empty map with no keys, not a map of zero IDs.
        if (shitPropertyBean == null) {
            return new HashMap<>();
        }

        HashMap<ShitEnum, Integer> propertyImage = new HashMap<>();

        //便便形状
        int shapePosition = Arrays.asList(Utils.getApp().getResources().getStringArray(R.array.shape_list)).indexOf(shitPropertyBean.getShape());
        // indexOf returns -1 when the record's shape text is not in the current shape_list (for
        // example null, or saved under another language), which matches no case and leaves 0.
        int shapeResId = 0;
        switch (shapePosition) {
            case 0:
                shapeResId = R.drawable.shit_one;
                break;
            case 1:
                shapeResId = R.drawable.shit_two;
                break;
            case 2:
                shapeResId = R.drawable.shit_three;
                break;
            case 3:
                shapeResId = R.drawable.shit_four;
                break;
            case 4:
                shapeResId = R.drawable.shit_five;
                break;
            case 5:
                shapeResId = R.drawable.shit_six;
                break;
            case 6:
                shapeResId = R.drawable.shit_seven;
                break;
            default:
                break;
        }
        // For a non-null record the SHAPE key is always present; callers must treat 0 as no image.
        propertyImage.put(ShitEnum.SHAPE, shapeResId);

        //便便颜色
        int colorPosition = Arrays.asList(Utils.getApp().getResources().getStringArray(R.array.color_list)).indexOf(shitPropertyBean.getColor());
        // Example: if the record's color equals the third entry of color_list, indexOf gives 2 and
        // colorResId becomes R.drawable.brown.
        int colorResId = 0;
        switch (colorPosition) {
            case 0:
                colorResId = R.drawable.grey;
                break;
            case 1:
                colorResId = R.drawable.yellow;
                break;
            case 2:
                colorResId = R.drawable.brown;
                break;
            case 3:
                colorResId = R.drawable.green;
                break;
            case 4:
                colorResId = R.drawable.red;
                break;
            case 5:
                colorResId = R.drawable.black;
                break;
        }
        propertyImage.put(ShitEnum.COLOR, colorResId);

        //便便气味
        int smellPosition = Arrays.asList(Utils.getApp().getResources().getStringArray(R.array.smell_list)).indexOf(shitPropertyBean.getSmell());
        int smellResId = 0;
        switch (smellPosition) {
            case 0:
                smellResId = R.drawable.cdf;
                break;
            case 1:
                smellResId = R.drawable.shoe;
                break;
            case 2:
                smellResId = R.drawable.fish;
                break;
            case 3:
                smellResId = R.drawable.liuliang;
                break;

        }
        propertyImage.put(ShitEnum.SMELL, smellResId);

        // The map always holds exactly SHAPE, COLOR and SMELL; weight and feeling have no images.
        return propertyImage;
    }

    /**
     * 统计图像属性
     *
     * @param propertyType 属性key
     */
    public static int getPropertyRes(String propertyType) {
        // Default result: the transparent drawable, returned both for an empty key and for text
        // that matches no option.
        int propertyRes = R.drawable.transparent;


        // TextUtils.isEmpty covers both null and "", so the cache is never built for such calls.
        if (TextUtils.isEmpty(propertyType)) {
            return propertyRes;
        }

        // 如果没有形成属性Map，则重新创建
        if (propertyMap == null) {
            propertyMap = new HashMap<>();

            //形状
            String[] shapeList = Utils.getApp().getResources().getStringArray(R.array.shape_list);
            // Paired by index with shapeList: shapeList[i] maps to shapeImageList[i].
            int[] shapeImageList = new int[]{R.drawable.shit_one, R.drawable.shit_two, R.drawable.shit_three,
                    R.drawable.shit_four, R.drawable.shit_five, R.drawable.shit_six, R.drawable.shit_seven};
            for (int i = 0; i < shapeList.length; i++) {
                // Shape, color and smell share one map, so text that appears in more than one list
                // keeps the image of the category written last (smell over color over shape).
                propertyMap.put(shapeList[i], shapeImageList[i]);
            }

            //颜色
            String[] colorList = Utils.getApp().getResources().getStringArray(R.array.color_list);
            int[] colorImageList = new int[]{R.drawable.grey, R.drawable.yellow, R.drawable.brown,
                    R.drawable.green, R.drawable.red, R.drawable.black};
            for (int i = 0; i < colorList.length; i++) {
                propertyMap.put(colorList[i], colorImageList[i]);
            }

            //气味
            String[] smellList = Utils.getApp().getResources().getStringArray(R.array.smell_list);
            int[] smellImageList = new int[]{R.drawable.cdf, R.drawable.shoe, R.drawable.fish, R.drawable.liuliang};
            for (int i = 0; i < smellList.length; i++) {
                propertyMap.put(smellList[i], smellImageList[i]);
            }
        }

        // Example: "unknown" is not a key, get returns null, and the transparent default is
        // returned.
        Integer typeInt = propertyMap.get(propertyType);
        if (typeInt != null) {
            propertyRes = typeInt;
        }

        return propertyRes;
    }
}
