/*
 * Fetches the VIP price list and shows its first entry, or a fixed local entry when the list comes
 * back empty.
 */
package com.dalnoria.poop.mvp.presenter;

import com.jiajia.mvp.base.BasePresenterImpl;
import com.dalnoria.poop.app.App;
import com.dalnoria.poop.bean.VipPrice;
import com.dalnoria.poop.mvp.contract.StartContract;
import com.jalmetec.common.base.BaseSubscriber;
import com.jalmetec.common.base.BaseTransformer;
import com.jalmetec.common.model.ErrorResult;
import com.jalmetec.common.utils.Utils;

import java.util.List;
import java.util.Map;

public class StartPresenter extends BasePresenterImpl<StartContract.View> implements StartContract.Presenter {
    public StartPresenter(StartContract.View view) {
        super(view);
    }

    @Override
    public void getVipPrice(){
        Map<String, Object> params = Utils.getDefaultParams();
        params.put("dictType","sj_vip_price");
        App.getApi().getVipPrice(params).compose(new BaseTransformer<>()).compose(bindLifecycle()).subscribe(new BaseSubscriber<List<VipPrice>>(mView) {

            @Override
            public void beforeRequest() {
            }

            @Override
            public void requestSuccess(List<VipPrice> data) {
                // Only the first entry is used, even when several come back.
                if(data.size()>0){
                    mView.showVipPrice(data.get(0));
                }else {
                    // An empty answer still fills the price view: the fields are set to fixed
                    // local values instead.
                    VipPrice vipPrice = new VipPrice();
                    vipPrice.dictLabel = "24";
                    vipPrice.dictValue = "6";
                    vipPrice.dictValue1 = "3";
                    mView.showVipPrice(vipPrice);
                }

            }

            // Failures are ignored, so showVipPrice is not called and the view keeps whatever it
            // showed before.
            @Override
            public void requestError(ErrorResult error) {
            }

            @Override
            public void requestComplete() {
            }
        });
    }
}
