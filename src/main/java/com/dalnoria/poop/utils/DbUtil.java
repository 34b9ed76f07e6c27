/*
 * Moves ShitPropertyBean records between the local table reached through App.getDao() and, for VIP
 * users, a server API. saveShitData replaces the table's contents. getShitData reads the rows back
 * with ids cleared and missing uuids filled in. saveData uploads a single record.
 */
package com.dalnoria.poop.utils;

import android.text.TextUtils;

import com.dalnoria.poop.app.App;
import com.dalnoria.poop.bean.table.ShitPropertyBean;
import com.jalmetec.common.base.BaseEmptyTransformer;
import com.jalmetec.common.base.BaseSubscriber;
import com.jalmetec.common.model.ErrorResult;
import com.jalmetec.common.model.Result;
import com.jalmetec.common.model.UserData;
import com.jalmetec.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DbUtil {

    /**
     * Replaces the whole table. Existing rows are deleted, and ids on the passed beans are cleared
     * so saveInTx inserts each one as a new row. Delete and insert share one transaction, so a
     * failed insert keeps the old rows.
     */
    public static void saveShitData(List<ShitPropertyBean> list){
        App.getDao().getSession().runInTx(() -> {
            App.getDao().deleteAll();
            for (ShitPropertyBean shitPropertyBean : list) {
                shitPropertyBean.setId(null);
            }
            App.getDao().saveInTx(list);
        });
    }

    /**
     * A failed query yields an empty list instead of throwing.
     */
    public static List<ShitPropertyBean> getShitData(){
        List<ShitPropertyBean> list;
        try {
            list = App.getDao().queryBuilder().list();
        } catch (Exception e) {
            list = new ArrayList<>();
        }
        // Ids are cleared on the returned beans and a uuid is generated for any bean lacking one.
        // These changes exist only in memory and are not written back to the table.
        for (ShitPropertyBean shitPropertyBean : list) {
            shitPropertyBean.setId(null);
            if(TextUtils.isEmpty(shitPropertyBean.getUuid())){
                shitPropertyBean.setUuid(Utils.getUUID());
            }
        }
        return list;
    }

    /**
     * Does nothing for users who are not VIP. The bean is copied through a JSON round trip, so
     * clearing the id for the upload leaves the caller's bean untouched.
     */
    public static void saveData(ShitPropertyBean bean){
        if(!UserData.getInstance().isVip()){
            return;
        }
        ShitPropertyBean copy = App.gson.fromJson(App.gson.toJson(bean), ShitPropertyBean.class);
        copy.setId(null);
        App.getApi().saveData(copy)
                .compose(new BaseEmptyTransformer<>())
                .subscribe(new BaseSubscriber<Result>(null) {
                    @Override
                    public void beforeRequest() {

                    }

                    @Override
                    public void requestSuccess(Result bean) {

                    }

                    @Override
                    public void requestError(ErrorResult bean) {

                    }

                    @Override
                    public void requestComplete() {

                    }
                });
    }
}
