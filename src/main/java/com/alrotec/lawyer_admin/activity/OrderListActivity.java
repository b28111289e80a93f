/*
 * initView fixes the four tab titles in listData, which the pager adapter reads for both the page
 * count and the titles. It then links the tab strip to the pager before selecting the start page.
 * The back button only finishes the activity.
 */
package com.alrotec.lawyer_admin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.base.BaseActivity;
import com.alrotec.lawyer_admin.fragment.OrderTabListFragment;
import com.alrotec.lawyer_admin.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

// Hosts a SlidingTabLayout + ViewPager of order lists. The "defaultIndex" extra
// selects the initially shown tab; each page is an OrderTabListFragment for its position.
public class OrderListActivity extends BaseActivity {
    public static final String TAB_INDEX = "tab_index";
    @BindView(R.id.tablayout)
    SlidingTabLayout orderTab;
    @BindView(R.id.order_vp)
    ViewPager orderVp;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.titleTv)
    TextView titleTv;

    List<String> listData;
    SectionsPagerAdapter sectionsPagerAdapter;

    private int defaultIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        ButterKnife.bind(this);

        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.layTitle));

        initView();
        initData();
    }

    public void initView() {
        // The divider under the title is hidden, and the shared title bar is relabeled for this
        // screen.
        line.setVisibility(View.GONE);
        titleTv.setText("我的订单");

        listData = new ArrayList<>();
        listData.add("快速咨询");
        listData.add("在线咨询");
        listData.add("电话咨询");
        listData.add("案件委托");

        // The index is not range-checked, and ViewPager clamps an out-of-range index to the first
        // or last page.
        defaultIndex = getIntent().getIntExtra("defaultIndex", 0);

        // Fragments come from the support fragment manager, and listData must be filled first
        // because getCount reads its size.
        sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        orderVp.setAdapter(sectionsPagerAdapter);
        // The tab strip is bound after the adapter is set because it builds its tabs from the
        // adapter's page titles. Selecting the start page afterwards moves both the pager and the
        // strip.
        orderTab.setViewPager(orderVp);
        orderVp.setCurrentItem(defaultIndex);
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    public void initData() {

    }

    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment, and positions 0 to 3 follow the title order in
            // listData.
            return OrderTabListFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public CharSequence getPageTitle(int pos) {
            // An empty title shows as "--".
            String str = listData.get(pos);
            if (!TextUtils.isEmpty(str)) {
                return str;
            }
            return "--";
        }

        // Pages are kept instead of being destroyed.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
