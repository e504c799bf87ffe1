/*
 * Tracks whether a fragment is really shown by combining its resumed state, hidden state,
 * user-visible hint and parent's visibility, then turns changes into onVisible, onVisibleFirst or
 * onVisibleExceptFirst, and onInvisible callbacks. Every lifecycle and hint callback funnels into
 * two private methods that flip one visible flag, so each transition fires once and is then pushed
 * down to child fragments of the same type. It also creates and holds the view binding from the
 * subclass factory.
 */
package com.ixverex.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.selrorio.Preconditions;
import com.ixverex.wifi_fast.StringDecoder;

import java.util.List;

/**
 * 是否可见 其父Fragment必须是本抽象类{@link VisibilityFragment}
 *  <br/>
 * 是否可见 其父Fragment不是本抽象类{@link VisibilityFragment}，需要由调用者来处理可见度
 *
 */
public abstract class VisibilityFragment<VB extends ViewBinding> extends Fragment
		implements VisibilityAware<VB> {

	/**
	 * Stays true until the first visible transition, so onVisibleFirst fires at most once per
	 * instance and later showings go to onVisibleExceptFirst.
	 */
	private boolean mIsFragmentVisibleFirst = true;
	/**
	 * Acts as the guard flag: the visible path runs only while it is false and the invisible path
	 * only while it is true, so a repeated signal, such as onResume after
	 * setUserVisibleHint(true), is a no-op.
	 */
	private boolean mIsFragmentVisible;

	protected VB binding;

	public final VB getBinding() {
		// This is only valid after onCreateView has stored a binding; before that
		// Preconditions.fail is called, and throw null raises a NullPointerException if fail
		// returns.
		if (binding == null) {
			Preconditions.fail(
					StringDecoder.decode(new byte[]{},
							new byte[]{})
			);
			throw null;
		}
		return binding;
	}

	protected final void setBinding(VB binding) {
		Preconditions.checkNotNull(binding,
				StringDecoder.decode(new byte[]{},
						new byte[]{}));
		this.binding = binding;
	}

	public boolean isVisibleToUser() {
		return mIsFragmentVisible;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			determineFragmentVisible();
		} else {
			determineFragmentInvisible();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			determineFragmentInvisible();
		} else {
			determineFragmentVisible();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		determineFragmentVisible();
	}

	@Override
	public void onPause() {
		super.onPause();
		determineFragmentInvisible();
	}

	/**
	 * 返回根视图
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Preconditions.checkNotNull(inflater,
				StringDecoder.decode(new byte[]{},
						new byte[]{}));
		// Calls the abstract factory and stores its result, rejecting null, so getBinding() works
		// from here on.
		setBinding(getBinding(inflater, container));
		VB binding = getBinding();
		Preconditions.checkNotNull(
				binding
		);
		return binding
				.getRoot();
	}

	// 创建 ViewBinding
	protected abstract VB getBinding(LayoutInflater inflater, ViewGroup container);

	private void determineChildFragmentVisible() {
		List<Fragment> fragments = getChildFragmentManager().getFragments();
		Preconditions.checkNotNullExpressionValue(fragments,
				StringDecoder.decode(new byte[]{},
						new byte[]{}));
		for (Fragment fragment : fragments) {
			if (fragment instanceof VisibilityFragment) {
				((VisibilityFragment) fragment).determineFragmentVisible();
			}
		}
	}

	private void determineChildFragmentInvisible() {
		List<Fragment> fragments = getChildFragmentManager().getFragments();
		Preconditions.checkNotNullExpressionValue(fragments,
				StringDecoder.decode(new byte[]{},
						new byte[]{}));
		for (Fragment fragment : fragments) {
			if (fragment instanceof VisibilityFragment) {
				((VisibilityFragment) fragment).determineFragmentInvisible();
			}
		}
	}

	private void determineFragmentVisible() {
		Fragment parentFragment = getParentFragment();
		// A child stays invisible while its VisibilityFragment parent is not visible; the parent
		// later pushes visibility down through determineChildFragmentVisible.
		if (parentFragment != null && parentFragment instanceof VisibilityFragment) {
			if (!((VisibilityFragment<VB>) parentFragment).isVisibleToUser()) {
				return;
			}
		}
		// All three platform signals must agree: for example, a resumed but hidden fragment gets
		// no callback until onHiddenChanged(false).
		if (
				isResumed() && !isHidden() && getUserVisibleHint()
						&& !mIsFragmentVisible) {
			mIsFragmentVisible = true;
			// onVisible runs first, then the first or except-first variant, then the children, so
			// each child sees this parent already marked visible when it checks.
			onVisible();
			if (mIsFragmentVisibleFirst) {
				mIsFragmentVisibleFirst = false;
				onVisibleFirst();
			} else {
				onVisibleExceptFirst();
			}
			determineChildFragmentVisible();
		}
	}

	private void determineFragmentInvisible() {
		if (mIsFragmentVisible) {
			mIsFragmentVisible = false;
			onInvisible();
			determineChildFragmentInvisible();
		}
	}

	// 第一次顯示
	public void onVisibleFirst() {
		VisibilityDispatcher.dispatchVisibleFirst(this);
	}

	// 顯示
	public void onVisible() {
		VisibilityDispatcher.dispatchVisible(this);
	}

	// 非一次性顯示
	public void onVisibleExceptFirst() {
		VisibilityDispatcher.dispatchVisibleExceptFirst(this);
	}

	// 不可見
	public void onInvisible() {
		VisibilityDispatcher.dispatchInvisible(this);
	}
	public void  _$_clearFindViewByIdCache(){}
}
