/*
 * Shows the explanation screen for one stored record, looked up by the "uuid" intent extra. It
 * shows the record's time and duration and lists its shape, colour and smell in a RecyclerView
 * through ShitExplanationAdapter. The list is built in the fixed order shape, colour, smell, and
 * the adapter relies on that order: it picks each title's format string by row position 0, 1 or 2.
 * When the "showGotIt" extra is true, a confirm button replaces the back arrow. That button ends
 * the screen with RESULT_OK, so the caller can tell confirmation apart from a plain back.
 */
package com.dalnoria.poop.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.jiajia.mvp.base.BasePresenter;
import com.dalnoria.poop.R;
import com.dalnoria.poop.app.App;
import com.dalnoria.poop.bean.dao.ShitPropertyBeanDao;
import com.dalnoria.poop.bean.table.ShitPropertyBean;
import com.dalnoria.poop.databinding.ActivityShitExplanationBinding;
import com.dalnoria.poop.ui.adapter.ShitExplanationAdapter;
import com.dalnoria.poop.utils.EventUtil;
import com.dalnoria.poop.utils.ResUtil;
import com.jalmetec.common.base.BaseActivity;
import com.jalmetec.common.model.ShitChildBean;
import com.jalmetec.common.model.ShitEnum;
import com.jalmetec.common.utils.ClickUtils;
import com.jalmetec.common.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShitExplanationActivity extends BaseActivity<BasePresenter, ActivityShitExplanationBinding> {

    private ShitExplanationAdapter adapter;

    @Override
    protected void initView() {
        String uuid = getIntent().getStringExtra("uuid");
        boolean showGotIt = getIntent().getBooleanExtra("showGotIt", false);
        // unique() returns null when no row has this uuid, including when the extra is missing.
        ShitPropertyBean shitPropertyBean = App.getDao().queryBuilder().where(ShitPropertyBeanDao.Properties.Uuid.eq(uuid)).unique();
        // With no record there is nothing to show, so the method shows a toast and returns before
        // any view is bound or any listener is attached.
        if (shitPropertyBean == null) {
            ToastUtils.showShort(R.string.data_load_failed);
            return;
        }
        binding.tvGotIt.setVisibility(showGotIt ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the back arrow's space in the layout while the confirm
        // button is shown.
        binding.ivBack.setVisibility(showGotIt ? View.INVISIBLE : View.VISIBLE);
        binding.tvGotIt.setOnClickListener((view) -> {
            // Drops a second tap that comes too quickly, so the event is logged and
            // setResult/finish run once per real press.
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            EventUtil.event(this, "poop_understand");
            setResult(RESULT_OK);
            finish();
        });

        // The fixed locale keeps the digits and separators stable whatever the device locale is;
        // for example, a record stamped at 14:05 shows as 2024/03/01 14:05.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        binding.tvTime.setText(simpleDateFormat.format(shitPropertyBean.getTimeStamp()));
        binding.tvTimeCost.setText(Utils.getTimeToString(shitPropertyBean.getTimeCost()));
        binding.rvExplanation.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        adapter = new ShitExplanationAdapter(R.layout.item_shit_explanation);
        binding.rvExplanation.setAdapter(adapter);
        List<ShitChildBean> list = new ArrayList<>();
        // Each pass makes exactly one row, so index 0 becomes shape, 1 colour and 2 smell, which
        // are the positions ShitExplanationAdapter switches on.
        for (int i = 0; i < 3; i++) {
            switch (i) {
                case 0:
                    ShitChildBean shape = new ShitChildBean();
                    shape.setText(shitPropertyBean.getShape());
                    shape.setDescription(shitPropertyBean.getShapeDes());
                    // The image map is rebuilt on each of the three passes and only the entry for
                    // this property is read.
                    shape.setImageSrc(ResUtil.getPropertyImageSrc(shitPropertyBean).get(ShitEnum.SHAPE));
                    list.add(shape);
                    break;

                case 1:
                    ShitChildBean color = new ShitChildBean();
                    color.setText(shitPropertyBean.getColor());
                    color.setDescription(shitPropertyBean.getColorDes());
                    color.setImageSrc(ResUtil.getPropertyImageSrc(shitPropertyBean).get(ShitEnum.COLOR));
                    list.add(color);
                    break;
                case 2:
                    ShitChildBean smell = new ShitChildBean();
                    smell.setText(shitPropertyBean.getSmell());
                    smell.setDescription(shitPropertyBean.getSmellDes());
                    smell.setImageSrc(ResUtil.getPropertyImageSrc(shitPropertyBean).get(ShitEnum.SMELL));
                    list.add(smell);
                    break;
                default:
                    break;
            }
        }

        adapter.setList(list);
        binding.ivBack.setOnClickListener((view) -> finish());
    }

}
