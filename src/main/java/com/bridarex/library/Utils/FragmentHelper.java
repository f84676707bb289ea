/*
 * Shows one fragment at a time inside the container the listener names, hiding every other
 * fragment in the manager on each switch. Each fragment's tag is a per-helper prefix plus its
 * position. The listener builds a fragment only the first time its position is shown; after that
 * the manager finds it by tag and shows it again. The prefix comes from a random-ish number made
 * when the helper is created, so helpers sharing one manager get different tag prefixes.
 */
package com.bridarex.library.Utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Date;
import java.util.List;
import java.util.Random;

public final class FragmentHelper {
	private int currentPosition;
	/**
	 * 当前显示的Fragment
	 */
	private Fragment nowFragment;
	/**
	 * Fragment管理类
	 */
	private FragmentManager mFragmentManager;
	/**
	 * Fragment事件监听
	 */
	private OnFragmentListener mFragmentListener;
	/**
	 * Fragment Tag标签，必须
	 */
	private String mFragmentTag = "";

	/**
	 * Fragment切换助手
	 *
	 * @param fragmentManager  Fragment管理
	 * @param fragmentListener Fragment切换事件
	 */
	public FragmentHelper(FragmentManager fragmentManager, OnFragmentListener fragmentListener) {
		mFragmentManager = fragmentManager;
		mFragmentListener = fragmentListener;
		mFragmentTag = String.valueOf(FragmentHelper.getRndViewId());

	}

	/**
	 * 切换显示Fragment
	 *
	 * @param position Fragment所在位置
	 */
	public void showFragments(int position) {
		// Stored before the transaction, so getCurrentPosition reflects the request even if the
		// commit has not yet run.
		currentPosition = position;
		// 开启一个Fragment事务
		FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
		// 隐藏所有Fragment
		hideFragments(mTransaction);
		// 尝试从管理类里找出要显示的Fragment
		nowFragment = mFragmentManager.findFragmentByTag(mFragmentTag + String.valueOf(position));
		// 如果没找到，就去获取一个出来
		if (nowFragment == null) {
			nowFragment = mFragmentListener.Item_MakeFragment(position);
			// The tag added here is the same prefix-plus-position key that findFragmentByTag looks
			// up on later calls, which is what allows reuse.
			mTransaction.add(mFragmentListener.Item_ContentId(), nowFragment, mFragmentTag + String.valueOf(position));
		} else {
			// 否则，显示出来
			mTransaction.show(nowFragment);
		}
		// 提交事务
		mTransaction.commitAllowingStateLoss();
	}

	/**
	 * 隐藏所有Fragment
	 *
	 * @param mTransaction 事务
	 */
	private void hideFragments(FragmentTransaction mTransaction) {
		// 获取管理类中所有的Fragment
		final List<Fragment> fragments = mFragmentManager.getFragments();
		if (fragments != null) {
			for (int i = 0; i < fragments.size(); i++) {
				Fragment mFragment = fragments.get(i);
				// Hides every fragment the manager holds, including ones this helper did not add.
				if (mFragment != null) mTransaction.hide(mFragment);
			}
		}
	}


	public List<Fragment> getFragments() {
		List<Fragment> fragmentList = null;
		if (mFragmentManager != null) fragmentList = mFragmentManager.getFragments();
		return fragmentList;
	}

	public Fragment getFragment(int index) {
		Fragment fragment = null;
		if (mFragmentManager != null) {
			final List<Fragment> fragments = mFragmentManager.getFragments();
			// Indexes the manager's own fragment list, not positions, and returns null when the
			// index is past the end.
			if (fragments != null && fragments.size() > index) fragment = fragments.get(index);
		}
		return fragment;
	}

	/**
	 * 随机控件ID
	 */
	public static int getRndViewId() {
		// Joins the minutes-seconds of the current time with two random numbers below 100. For
		// example, "0507" + 42 + 7 gives 507427. The result has at most eight digits, so it fits
		// in an int.
		return Integer.parseInt(DateTimeUtils.formatDateToStr(new Date(), "mmss") + new Random().nextInt(100) + new Random().nextInt(100)) ;
	}

	public interface OnFragmentListener {
		int Item_ContentId();

		Fragment Item_MakeFragment(int Item_Index);
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	public Fragment getCurrentFragment() {
		return nowFragment;
	}
}
