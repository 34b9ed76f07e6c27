/*
 * Collects one entry: a time and a duration, plus one choice in each of five option lists (shape,
 * color, smell, weight, feeling) loaded from ResUtil. Time and duration start from intent extras
 * and can be changed through two dialog fragments, whose results come back as RxBus "time" and
 * "timeCost" events. Save checks the fields in a fixed order, builds a ShitPropertyBean, stores it
 * through the DAO and, on success, opens ShitExplanationActivity, passes the bean to
 * DbUtil.saveData and finishes with RESULT_OK. Give up finishes without saving once the user
 * confirms it in a dialog.
 */
package com.dalnoria.poop.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.jiajia.mvp.base.BasePresenter;
import com.jiajia.mvp.utils.RxBus;
import com.dalnoria.poop.R;
import com.dalnoria.poop.app.App;
import com.dalnoria.poop.bean.table.ShitPropertyBean;
import com.dalnoria.poop.databinding.ActivityShitDetailBinding;
import com.dalnoria.poop.ui.adapter.ShitShapeAdapter;
import com.dalnoria.poop.ui.adapter.ShitWeightAdapter;
import com.dalnoria.poop.ui.fragment.ConfirmDialogFragment;
import com.dalnoria.poop.ui.fragment.DateTimeDialogFragment;
import com.dalnoria.poop.ui.fragment.TimeCostDialogFragment;
import com.dalnoria.poop.utils.DbUtil;
import com.dalnoria.poop.utils.EventUtil;
import com.dalnoria.poop.utils.ResUtil;
import com.jalmetec.common.base.BaseActivity;
import com.jalmetec.common.model.ShitChildBean;
import com.jalmetec.common.model.ShitEnum;
import com.jalmetec.common.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class ShitDetailActivity extends BaseActivity<BasePresenter, ActivityShitDetailBinding> {
    /**
     * Entry time in epoch milliseconds; it falls back to the moment initView ran when the intent
     * has no "time" extra, and it is replaced by each "time" event.
     */
    private long time;
    /**
     * Raw duration string, kept unformatted for storage; it is formatted only for display and
     * stays null if the intent lacks "shitTime".
     */
    private String shitTime;


    /**
     * Shape, color and smell lists use horizontal rows of ShitShapeAdapter; weight and feeling
     * below use one-row grids of ShitWeightAdapter.
     */
    private ShitShapeAdapter shapeAdapter;
    private ShitShapeAdapter colorAdapter;
    private ShitShapeAdapter smellAdapter;
    private ShitWeightAdapter weightAdapter;
    private ShitWeightAdapter feelingAdapter;

    @Override
    protected void initView() {
        long startTime = System.currentTimeMillis();
        time = getIntent().getLongExtra("time", startTime);
        shitTime = getIntent().getStringExtra("shitTime");

        // This pattern matches the one the "time" handler parses with, so displayed times and
        // received times share a single format.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);

        binding.tvTime.setText(format.format(time));
        binding.tvTimeCost.setText(com.jalmetec.common.utils.Utils.getTimeToString(shitTime));

        // Each option list is read by its ShitEnum key; the weight and feeling grids call size()
        // on their lists, so those two keys must be present.
        LinkedHashMap<ShitEnum, List<ShitChildBean>> data = ResUtil.getShitProperty();

        shapeAdapter = new ShitShapeAdapter(R.layout.item_shit_shape_child);
        binding.rvShape.setLayoutManager(new LinearLayoutManager(getBaseContext(), RecyclerView.HORIZONTAL, false));
        binding.rvShape.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getLayoutManager().getPosition(view);
                // The first item gets no left offset and every later one gets dp7, so spacing
                // appears only between items and never before the first.
                if (position == 0) {

                } else {
                    outRect.left = (int) getBaseContext().getResources().getDimension(R.dimen.dp7);
                }
            }
        });
        binding.rvShape.setAdapter(shapeAdapter);
        shapeAdapter.setList(data.get(ShitEnum.SHAPE));
        // Single selection: every bean is cleared, the tapped one is marked, and the whole list
        // redraws. The selection lives on the beans themselves, and the save handler reads it back
        // from adapter data.
        shapeAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (ShitChildBean bean : shapeAdapter.getData()) {
                bean.setSelected(false);
            }
            ShitChildBean bean = shapeAdapter.getItem(position);
            bean.setSelected(true);
            binding.tvShape.setText(getString(R.string.desc_str1,bean.getText()));
            shapeAdapter.notifyDataSetChanged();
        });

        colorAdapter = new ShitShapeAdapter(R.layout.item_shit_shape_child);
        binding.rvColor.setLayoutManager(new LinearLayoutManager(getBaseContext(), RecyclerView.HORIZONTAL, false));
        binding.rvColor.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getLayoutManager().getPosition(view);
                if (position == 0) {

                } else {
                    // Same spacing rule as the shape row, with a dp13 gap.
                    outRect.left = (int) getBaseContext().getResources().getDimension(R.dimen.dp13);
                }
            }
        });
        binding.rvColor.setAdapter(colorAdapter);
        colorAdapter.setList(data.get(ShitEnum.COLOR));
        colorAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (ShitChildBean bean : colorAdapter.getData()) {
                bean.setSelected(false);
            }
            ShitChildBean bean = colorAdapter.getItem(position);
            bean.setSelected(true);
            binding.tvColor.setText(getString(R.string.desc_str2,bean.getText()));
            colorAdapter.notifyDataSetChanged();
        });

        smellAdapter = new ShitShapeAdapter(R.layout.item_shit_shape_child);
        binding.rvSmell.setLayoutManager(new LinearLayoutManager(getBaseContext(), RecyclerView.HORIZONTAL, false));
        binding.rvSmell.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getLayoutManager().getPosition(view);
                if (position == 0) {

                } else {
                    // Same spacing rule again, with a dp28 gap.
                    outRect.left = (int) getBaseContext().getResources().getDimension(R.dimen.dp28);
                }
            }
        });
        binding.rvSmell.setAdapter(smellAdapter);
        smellAdapter.setList(data.get(ShitEnum.SMELL));
        smellAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (ShitChildBean bean : smellAdapter.getData()) {
                bean.setSelected(false);
            }
            ShitChildBean bean = smellAdapter.getItem(position);
            bean.setSelected(true);
            binding.tvSmell.setText(getString(R.string.desc_str3,bean.getText()));
            smellAdapter.notifyDataSetChanged();
        });

        weightAdapter = new ShitWeightAdapter(R.layout.item_shit_text_child);
        List<ShitChildBean> weightList = data.get(ShitEnum.WEIGHT);
        // The span count equals the number of options, so all of them sit in one row; three weight
        // options give three columns.
        binding.rvWeight.setLayoutManager(new GridLayoutManager(getBaseContext(), weightList.size()));
        binding.rvWeight.setAdapter(weightAdapter);
        weightAdapter.setList(weightList);
        // Weight and feeling keep the same single-selection rule but have no summary text to
        // update.
        weightAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (ShitChildBean bean : weightAdapter.getData()) {
                bean.setSelected(false);
            }
            ShitChildBean bean = weightAdapter.getItem(position);
            bean.setSelected(true);
            weightAdapter.notifyDataSetChanged();
        });

        feelingAdapter = new ShitWeightAdapter(R.layout.item_shit_text_child);
        List<ShitChildBean> feelingList = data.get(ShitEnum.FEELING);
        binding.rvFeeling.setLayoutManager(new GridLayoutManager(getBaseContext(), feelingList.size()));
        binding.rvFeeling.setAdapter(feelingAdapter);
        feelingAdapter.setList(feelingList);
        feelingAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (ShitChildBean bean : feelingAdapter.getData()) {
                bean.setSelected(false);
            }
            ShitChildBean bean = feelingAdapter.getItem(position);
            bean.setSelected(true);
            feelingAdapter.notifyDataSetChanged();
        });

        //放弃
        ClickUtils.applyGlobalDebouncing(binding.tvGiveUp,1000,view -> {
            EventUtil.event(ShitDetailActivity.this,"poop_abandon");
            ConfirmDialogFragment.newInstance(getString(R.string.delete_shit_desc),getString(R.string.give_up),getString(R.string.think))
                    .setOnDialogCallback(new ConfirmDialogFragment.OnDialogCallback() {
                        @Override
                        public void onYes() {
                            // Confirming leaves without saving anything; onNo keeps the form as it
                            // is.
                            finish();
                        }

                        @Override
                        public void onNo() {

                        }
                    }).show(getSupportFragmentManager(),Utils.getUUID());

        });

        //保存设置
        binding.tvSave.setOnClickListener(view -> {

            EventUtil.event(ShitDetailActivity.this,"poop_record");

            // The checks run in a fixed order, and only the first failing one shows its toast;
            // with both shape and color unselected, only shit_tip3 appears.
            if(binding.tvTime.getText().toString().isEmpty()){
                toast(R.string.shit_tip1);
                return;
            }

            if(binding.tvTimeCost.getText().toString().isEmpty()){
                toast(R.string.shit_tip2);
                return;
            }

            if(!doesItemSelected(shapeAdapter.getData())){
                toast(R.string.shit_tip3);
                return;
            }

            if(!doesItemSelected(colorAdapter.getData())){
                toast(R.string.shit_tip4);
                return;
            }

            if(!doesItemSelected(smellAdapter.getData())){
                toast(R.string.shit_tip5);
                return;
            }

            if(!doesItemSelected(weightAdapter.getData())){
                toast(R.string.shit_tip6);
                return;
            }

            if(!doesItemSelected(feelingAdapter.getData())){
                toast(R.string.shit_tip7);
                return;
            }

            // Titles are stored for all five lists, but descriptions only for shape, color and
            // smell.
            ShitPropertyBean shitPropertyBean = new ShitPropertyBean();
            shitPropertyBean.setShape(getSelectedItemTitle(shapeAdapter.getData()));
            shitPropertyBean.setColor(getSelectedItemTitle(colorAdapter.getData()));
            shitPropertyBean.setSmell(getSelectedItemTitle(smellAdapter.getData()));
            shitPropertyBean.setWeight(getSelectedItemTitle(weightAdapter.getData()));
            shitPropertyBean.setFeeling(getSelectedItemTitle(feelingAdapter.getData()));
            shitPropertyBean.setShapeDes(getSelectedItemDes(shapeAdapter.getData()));
            shitPropertyBean.setColorDes(getSelectedItemDes(colorAdapter.getData()));
            shitPropertyBean.setSmellDes(getSelectedItemDes(smellAdapter.getData()));
            shitPropertyBean.setTimeStamp(time);
            shitPropertyBean.setTimeCost(shitTime);
            // A new random uuid identifies the record, and it is the key the explanation screen is
            // given.
            String uuid = Utils.getUUID();
            shitPropertyBean.setUuid(uuid);
            // The day string is built from the same time value in yyyy-MM-dd form, apart from the
            // slash format used for display.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            shitPropertyBean.setDateTime(simpleDateFormat.format(time));
            App.getDao().saveInTx(shitPropertyBean);
            // Success is judged by the id written back to the bean after saveInTx; only a positive
            // id leads to the explanation screen, DbUtil.saveData and RESULT_OK.
            long saveId = shitPropertyBean.getId();
            if(saveId > 0){
                //跳转到解说界面
                startActivity(new Intent(getBaseContext(), ShitExplanationActivity.class).putExtra("uuid", shitPropertyBean.getUuid()).putExtra("showGotIt", true));
                DbUtil.saveData(shitPropertyBean);
                setResult(RESULT_OK);
                finish();
            }else{
                toast(R.string.save_failed);
            }
        });

        //拉起时间选择
        binding.llTime.setOnClickListener(view -> {
            // The dialog's chosen time comes back through the "time" event handled below, not
            // through a return value.
            DateTimeDialogFragment.newInstance(false).show(getSupportFragmentManager(),Utils.getUUID());
        });
        binding.llTimeCost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeCostDialogFragment.newInstance().show(getSupportFragmentManager(),Utils.getUUID());
            }
        });

        // The posted string is shown as-is and parsed with yyyy/MM/dd HH:mm back into time, so a
        // sender must post exactly that format.
        RxBus.get().register("time",String.class).compose(bindToLifecycle())
                .subscribe(s -> {
                    binding.tvTime.setText(s);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
                    time = TimeUtils.date2Millis(sdf.parse(s));
        });
        // The display gets the formatted duration, while shitTime keeps the raw string that is
        // saved.
        RxBus.get().register("timeCost",String.class).compose(bindToLifecycle())
                .subscribe(timeCost -> {
                    binding.tvTimeCost.setText(Utils.getTimeToString(timeCost));
                    shitTime = timeCost;
                });

        binding.ivBack.setOnClickListener(v -> finish());

    }

    /**
     * Returns the text of the first selected bean, or "" when none is selected; the save path
     * calls this only after doesItemSelected has passed.
     */
    private String getSelectedItemTitle(List<ShitChildBean> data) {
        for (ShitChildBean bean : data) {
            if (bean.isSelected()) {
                return bean.getText();
            }
        }
        return "";
    }

    /**
     * Same scan as getSelectedItemTitle, returning the description instead.
     */
    private String getSelectedItemDes(List<ShitChildBean> data) {
        for (ShitChildBean bean : data) {
            if (bean.isSelected()) {
                return bean.getDescription();
            }
        }
        return "";
    }

    /**
     * True as soon as any bean is selected; an empty list gives false, so an empty option list
     * always blocks saving.
     */
    private boolean doesItemSelected(List<ShitChildBean> data) {
        for (ShitChildBean bean : data) {
            if (bean.isSelected()) {
                return true;
            }
        }
        return false;
    }

}
