/*
 * Wires a CitySelectActivity to its layout. The constructor looks up each required view by id and
 * stores the typed view in the activity's fields. It gives four clickable views debounced
 * listeners that all forward to the activity's single onViewClicked handler. Those clickable views
 * are also kept in this object's own fields so unbind can detach their listeners. unbind must run
 * at most once, and it leaves the activity's bound view fields null.
 */
package com.alrotec.lawyer_admin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrotec.lawyer_admin.R;

public class CitySelectActivity_ViewBinding implements Unbinder {
    private CitySelectActivity target;
    /**
     * The clickable views are held here as well as on the activity, because back and location are
     * never assigned to activity fields yet still need their listeners removed in unbind.
     */
    private View iv_search_del,tvRight,ivBack,tvLocation;

    public CitySelectActivity_ViewBinding(CitySelectActivity target) {
        // This form searches the window's whole decor view, so the activity's content view must
        // already be set before it runs.
        this(target, target.getWindow().getDecorView());
    }

    public CitySelectActivity_ViewBinding(final CitySelectActivity target, View source) {
        this.target = target;

        target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
        // findRequiredView throws with this description if the id is missing, so a layout that
        // drops any of these ids fails at binding time instead of later on first use.
        View search_del = Utils.findRequiredView(source, R.id.iv_search_del, "field 'ivSearchDel' and method 'onViewClicked'");
        iv_search_del = search_del;
        target.ivSearchDel = Utils
                .castView(search_del, R.id.iv_search_del, "field 'ivSearchDel'", ImageView.class);
        // The debouncing listener drops a click that arrives right after another, so rapid taps
        // reach onViewClicked once; the activity tells the four views apart by their ids.
        search_del.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View right = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        tvRight = right;
        target.tvRight = Utils
                .castView(right, R.id.tv_right, "field 'tvRight'", TextView.class);
        right.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.rlv_city_list = Utils.findRequiredViewAsType(source, R.id.rlv_city_list, "field 'rlv_city_list'", RecyclerView.class);
        target.rlv_city_key = Utils.findRequiredViewAsType(source, R.id.rlv_city_key, "field 'rlv_city_key'", RecyclerView.class);
        target.rlv_search = Utils.findRequiredViewAsType(source, R.id.rlv_search, "field 'rlv_search'", RecyclerView.class);

        // Back and location have no activity field; only their click handling is bound, which is
        // why this object keeps the only reference.
        View ivback =Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        ivBack=ivback;
        ivback.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View location = Utils.findRequiredView(source, R.id.tv_location, "method 'onViewClicked'");
        tvLocation=location;
        location.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    public void unbind() {
        CitySelectActivity target = this.target;
        // A second unbind throws instead of passing quietly, because target is nulled just below
        // to mark the binding as spent.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.edSearch = null;
        target.ivSearchDel = null;
        target.tvRight = null;

        target.tv_address = null;
        target.rlv_city_list = null;
        target.rlv_city_key = null;
        target.rlv_search = null;
        //设置view view 的点击事件 为null
        iv_search_del.setOnClickListener(null);
        iv_search_del=null;
        tvRight.setOnClickListener(null);
        tvRight=null;
        ivBack.setOnClickListener(null);
        ivBack=null;
        tvLocation.setOnClickListener(null);
        tvLocation=null;
    }
}
