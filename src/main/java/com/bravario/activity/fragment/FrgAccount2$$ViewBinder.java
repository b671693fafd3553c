/*
 * Connects FrgAccount2 to its inflated layout. bind looks up six text views and stores them in the
 * fragment's fields. It then attaches a click listener to nine other views, and each listener
 * holds the fragment and forwards to one of its onclick methods. ButterKnife.bind in FrgAccount2
 * runs bind with the root view as source, and unbind clears the view fields afterwards. Every id
 * used here must exist in the inflated layout.
 */
package com.bravario.activity.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravario.activity.R;

public class FrgAccount2$$ViewBinder<T extends FrgAccount2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent
    // from source, so a layout change that drops any of these ids breaks binding for the whole
    // screen. castView then casts the view to the TextView field type.
    view = finder.findRequiredView(source, R.id.new_account_phone3, "field 'phoneTail'");
    target.phoneTail = finder.castView(view, R.id.new_account_phone3, "field 'phoneTail'");
    view = finder.findRequiredView(source, R.id.account_shouyimoney, "field 'mZsyTv'");
    target.mZsyTv = finder.castView(view, R.id.account_shouyimoney, "field 'mZsyTv'");
    view = finder.findRequiredView(source, R.id.id_accounts_user_money, "field 'mKyjeTv'");
    target.mKyjeTv = finder.castView(view, R.id.id_accounts_user_money, "field 'mKyjeTv'");
    view = finder.findRequiredView(source, R.id.new_account_phone2, "field 'phoneMiddle'");
    target.phoneMiddle = finder.castView(view, R.id.new_account_phone2, "field 'phoneMiddle'");
    view = finder.findRequiredView(source, R.id.new_account_phone1, "field 'phoneHead'");
    target.phoneHead = finder.castView(view, R.id.new_account_phone1, "field 'phoneHead'");
    view = finder.findRequiredView(source, R.id.id_accounts_totalmoney, "field 'mZczeTv'");
    target.mZczeTv = finder.castView(view, R.id.id_accounts_totalmoney, "field 'mZczeTv'");
    // Views used only for clicks are not stored on the target; each one gets its own listener
    // instance built with this binder and the target.
    view = finder.findRequiredView(source, R.id.new_account_zijintongji, "method 'onclickZJTJ'");
    view.setOnClickListener(
      new ZjtjClickListener(
        this, target));
    view = finder.findRequiredView(source, R.id.rl_new_account_zhannei, "method 'onclickJFSC'");
    view.setOnClickListener(
      new JfscClickListener(
        this, target));
    view = finder.findRequiredView(source, R.id.new_account_jiaoyimingxi, "method 'onclickJYJL'");
    view.setOnClickListener(
      new JyjlClickListener(
        this, target));
    view = finder.findRequiredView(source, R.id.new_account_touziguanli, "method 'onclickTZGL'");
    view.setOnClickListener(
      new TzglClickListener(
        this, target));
    view = finder.findRequiredView(source, R.id.rl_new_account_yaoqing, "method 'onclickYQ'");
    view.setOnClickListener(
      new YqClickListener(
        this, target));
    view = finder.findRequiredView(source, R.id.account_new_tixian, "method 'onclickTZ'");
    view.setOnClickListener(
      new TzClickListener(
        this, target));
    view = finder.findRequiredView(source, R.id.new_account_hongbao, "method 'onclickMyRed'");
    view.setOnClickListener(
      new MyRedClickListener(
        this, target));
    view = finder.findRequiredView(source, R.id.rl_new_account_zhanghu, "method 'onclickInFo'");
    view.setOnClickListener(
      new InfoClickListener(
        this, target));
    view = finder.findRequiredView(source, R.id.account_new_chongzhi, "method 'onclickCZ'");
    view.setOnClickListener(
      new CzClickListener(
        this, target));
  }

  /**
   * Only the six view fields are cleared. The click listeners stay attached to their views and
   * keep a reference to the target until those views go away.
   */
  @Override public void unbind(T target) {
    target.phoneTail = null;
    target.mZsyTv = null;
    target.mKyjeTv = null;
    target.phoneMiddle = null;
    target.phoneHead = null;
    target.mZczeTv = null;
  }
}
