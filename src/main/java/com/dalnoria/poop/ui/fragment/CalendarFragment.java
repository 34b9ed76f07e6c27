/*
 * A month calendar screen: the presenter loads the grid of days for the month held in mCalendar,
 * and the records for one selected day. Tapping a day selects it and loads its records. The arrows
 * change the month and reload only the grid. The add button opens the detail screen for the
 * selected day, and a successful result reloads both the grid and the list. Rows can open an
 * explanation screen or be deleted after a confirm dialog. A shared sync event resets the screen
 * to the current month and today. A VIP header is shown or removed on each resume.
 */
package com.dalnoria.poop.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.dalnoria.poop.R;
import com.dalnoria.poop.app.App;
import com.dalnoria.poop.bean.DayItem;
import com.dalnoria.poop.bean.table.ShitPropertyBean;
import com.dalnoria.poop.databinding.FragmentCalendarBinding;
import com.dalnoria.poop.databinding.HeaderVipBinding;
import com.dalnoria.poop.mvp.contract.CalendarContract;
import com.dalnoria.poop.mvp.presenter.CalendarPresenter;
import com.dalnoria.poop.ui.activity.BuyVipActivity;
import com.dalnoria.poop.ui.activity.NoShitExplanationActivity;
import com.dalnoria.poop.ui.activity.ShitDetailActivity;
import com.dalnoria.poop.ui.activity.ShitExplanationActivity;
import com.dalnoria.poop.ui.adapter.CalendarAdapter;
import com.dalnoria.poop.ui.adapter.ShitAdapter;
import com.dalnoria.poop.utils.DbUtil;
import com.dalnoria.poop.utils.EventUtil;
import com.jalmetec.common.base.CommonLazyFragment;
import com.jalmetec.common.callback.BaseDisposableObserver;
import com.jalmetec.common.model.UserData;
import com.jalmetec.common.utils.ClickUtils;
import com.jalmetec.common.utils.DateUtils;
import com.jalmetec.common.utils.Utils;

import java.util.Calendar;
import java.util.List;

public class CalendarFragment extends CommonLazyFragment<CalendarContract.Presenter, FragmentCalendarBinding> implements CalendarContract.View {

    public static CalendarFragment newInstance() {
        Bundle args = new Bundle();
        CalendarFragment fragment = new CalendarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds the month being shown. The arrow buttons move it by one month, and the sync event
     * resets it to now. When no day is selected, its own date is used as the list date.
     */
    private Calendar mCalendar;

    private CalendarAdapter mCalendarAdapter;
    private ShitAdapter mShitAdapter;

    @Override
    protected CalendarContract.Presenter initPresenter() {
        return new CalendarPresenter(this);
    }

    @Override
    protected void initData() {
        mCalendar = Calendar.getInstance();
        binding.rvCalendar.setLayoutManager(new GridLayoutManager(getContext(), 7));
        binding.rvCalendar.setAdapter(mCalendarAdapter = new CalendarAdapter());

        // Cells whose day is 0 carry no date, so taps on them are ignored. The selection is stored
        // before the refresh so the grid redraws with the new highlight. Only the list is
        // reloaded, because the month has not changed.
        mCalendarAdapter.setOnItemClickListener((adapter, view, position) -> {
            DayItem dayItem = mCalendarAdapter.getItem(position);
            if (dayItem == null || dayItem.getDay() == 0) {
                return;
            }
            mCalendarAdapter.setCurrentItem(dayItem);
            mCalendarAdapter.notifyDataSetChanged();
            mPresenter.getList(dayItem.getDate());
        });

        // The 6 pt gap is converted to pixels and set as a bottom offset on every child of the
        // list, including an added header view.
        int dividerSize = Utils.pt2px(getContext(), 6);
        binding.rvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = dividerSize;
            }
        });
        binding.rvContent.setAdapter(mShitAdapter = new ShitAdapter());

        // The row's explanation screen is chosen by its no-record flag, and the row's uuid is
        // passed to it.
        mShitAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            ShitPropertyBean shitPropertyBean = mShitAdapter.getItem(position);
            if (shitPropertyBean == null) {
                return;
            }
            if (view.getId() == R.id.clContent) {
                if (shitPropertyBean.getIsNoShit()) {
                    startActivity(new Intent(getContext(), NoShitExplanationActivity.class).putExtra("uuid", shitPropertyBean.getUuid()));
                } else {
                    startActivity(new Intent(getContext(), ShitExplanationActivity.class).putExtra("uuid", shitPropertyBean.getUuid()));
                }
            } else if (view.getId() == R.id.ivDelete) {
                ConfirmDialogFragment.newInstance(getString(R.string.delete_shit_confirm), getString(R.string.cancel), getString(R.string.confirm)).setOnDialogCallback(new ConfirmDialogFragment.OnDialogCallback() {
                    // In this dialog the cancel path only needs the dismissal that the dialog
                    // performs itself, so this is left empty.
                    @Override
                    public void onYes() {
                    }

                    // The "no" button carries the confirm label in this dialog
                    @Override
                    public void onNo() {
                        mPresenter.deleteShitData(shitPropertyBean);
                    }
                }).show(getChildFragmentManager(), Utils.getUUID());
            }
        });

        binding.ivLast.setOnClickListener(this);
        binding.ivNext.setOnClickListener(this);
        binding.tvAdd.setOnClickListener(this);
        // Clearing the selection first lets showCalendarData fall back to today's cell when the
        // reloaded grid arrives, and getList then queries by mCalendar's current date.
        mPresenter.registerEvent("EVENT_REFRESH_SYNC_DATA", String.class, new BaseDisposableObserver<String>() {
            @Override
            public void onNext(@NonNull String s) {
                mCalendarAdapter.setCurrentItem(null);
                mCalendar.setTimeInMillis(System.currentTimeMillis());
                binding.tvTitle.setText(DateUtils.date2String(mCalendar.getTimeInMillis(), Utils.isEn() ? "MMM yyyy" : DateUtils.YM_FORMAT));
                getData();
                getList();
            }
        });
    }

    /**
     * Non-null exactly while the VIP header is attached to the list adapter. This lets onResume
     * add the header once and remove it once.
     */
    private HeaderVipBinding headerViewBinding;
    /**
     * Set just before the detail screen is launched. It lets the next onResume skip its reload,
     * because onActivityResult runs first and has already reloaded both views on RESULT_OK. On a
     * cancelled result nothing is reloaded.
     */
    private boolean isAdd = false;

    @Override
    public void onResume() {
        super.onResume();

        if (!isAdd) {
            binding.tvTitle.setText(DateUtils.date2String(mCalendar.getTimeInMillis(), Utils.isEn() ? "MMM yyyy" : DateUtils.YM_FORMAT));
            getData();
            getList();
        } else {
            isAdd = false;
        }

        // The header is inflated and attached only when the user is not VIP and App.getShowAd(4)
        // allows it. It is dropped as soon as either condition stops holding.
        if (!UserData.getInstance().isVip() && App.getShowAd(4)) {
            if (headerViewBinding == null) {
                headerViewBinding = HeaderVipBinding.inflate(getLayoutInflater());
                headerViewBinding.clHeader.setOnClickListener(this);
                mShitAdapter.addHeaderView(headerViewBinding.getRoot());
            }
        } else {
            if (headerViewBinding != null) {
                mShitAdapter.removeHeaderView(headerViewBinding.getRoot());
                headerViewBinding = null;
            }
        }
    }

    /**
     * Queries by the selected day's date string. With no selection, it formats mCalendar with
     * YMD_FORMAT_NORMAL, so the same date format is expected in both cases.
     */
    private void getList() {
        if (mCalendarAdapter.getCurrentItem() != null) {
            mPresenter.getList(mCalendarAdapter.getCurrentItem().getDate());
        } else {
            mPresenter.getList(DateUtils.date2String(mCalendar.getTimeInMillis(), DateUtils.YMD_FORMAT_NORMAL));
        }
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.clHeader:
                EventUtil.event(getContext(), "calendar_vip");
                startActivity(new Intent(getContext(), BuyVipActivity.class));
                break;
            // Month navigation reloads only the grid. The list keeps showing the selected day,
            // even when that day falls outside the month now shown.
            case R.id.ivLast:
                mCalendar.add(Calendar.MONTH, -1);
                binding.tvTitle.setText(DateUtils.date2String(mCalendar.getTimeInMillis(), Utils.isEn() ? "MMM yyyy" : DateUtils.YM_FORMAT));
                getData();
                break;
            case R.id.ivNext:
                mCalendar.add(Calendar.MONTH, 1);
                binding.tvTitle.setText(DateUtils.date2String(mCalendar.getTimeInMillis(), Utils.isEn() ? "MMM yyyy" : DateUtils.YM_FORMAT));
                getData();
                break;
            case R.id.tvAdd:
                EventUtil.event(getContext(), "calendar_poop");
                isAdd = true;
                DayItem dayItem = mCalendarAdapter.getCurrentItem();
                Calendar calendar = Calendar.getInstance();
                // DayItem months are 1-based while Calendar months are 0-based, so month 3 becomes
                // index 2 (March). The hour and minute stay at the current time because set() with
                // three fields leaves them untouched.
                calendar.set(dayItem.getYear(), dayItem.getMonth() - 1, dayItem.getDay());
                startToShitDetail(calendar.getTimeInMillis(), "60");
                break;
        }
    }

    private void getData() {
        mPresenter.getCalendarData(mCalendar);
    }

    private void startToShitDetail(long time, String shitTime) {
        Intent intent = new Intent(getActivity(), ShitDetailActivity.class);
        intent.putExtra("time", time);
        intent.putExtra("shitTime", shitTime);
        // Request code 1001 pairs with the check in onActivityResult.
        ActivityUtils.startActivityForResult(this, intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            getData();
            getList();
        }
    }

    @Override
    public void showCalendarData(List<DayItem> dayItemList) {
        // The selection is carried across reloads by matching date strings, so it points at the
        // new list's object. If no day is selected, today's cell is chosen. If the new month has
        // no matching date, the old item stays selected.
        DayItem dayItem = mCalendarAdapter.getCurrentItem();
        if (dayItem == null) {
            for (DayItem item : dayItemList) {
                if (item.isToday()) {
                    mCalendarAdapter.setCurrentItem(item);
                }
            }
        } else {
            for (DayItem item : dayItemList) {
                if (dayItem.getDate().equals(item.getDate())) {
                    mCalendarAdapter.setCurrentItem(item);
                }
            }
        }
        // Setting the data after the selection makes the single redraw show the right highlight.
        mCalendarAdapter.setNewInstance(dayItemList);
    }

    @Override
    public void showList(List<ShitPropertyBean> list) {
        mShitAdapter.setNewInstance(list);
        // The count shown is the adapter's data size, which is the number of rows loaded for the
        // selected day.
        binding.tvTodayShitCount.setText(getString(R.string.today_pee, mShitAdapter.getData().size()));
    }

    @Override
    public void deleteSuccess(ShitPropertyBean shitPropertyBean) {
        toast(R.string.delete_success);
        mShitAdapter.remove(shitPropertyBean);
        binding.tvTodayShitCount.setText(getString(R.string.today_pee, mShitAdapter.getData().size()));
        getData();
        DbUtil.saveData(shitPropertyBean);
    }
}
