/*
 * Hosts the search screen as a fragment: a search box, with a most-searched fragment, a results
 * fragment and team or player detail fragments stacked in the parent fragment manager's
 * frame_selected container. onViewCreated looks up or creates the most and results fragments,
 * keeps them in the shared SearchViewModel and shows the most fragment first. The text watcher and
 * editor-action listener, built with this fragment, react to typing. EventBus messages, registered
 * for in onStart and unregistered in onDestroy, either fill the search text or open a detail page.
 * onDestroy removes the fragments this screen placed in frame_selected.
 */
package com.garvotro.yallashoot.screens.main.search;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.viewmodel.SearchViewModel;
import com.garvotro.yallashoot.screens.main.search.itemSelected.SearchSelectedPlayerDetailFragment;
import com.garvotro.yallashoot.screens.main.search.itemSelected.SearchSelectedTeamDetailFragment;
import com.garvotro.yallashoot.screens.main.search.searchMost.SearchMostFragment;
import com.garvotro.yallashoot.utility.eventBus.MessageEventSearchSelectedItem;
import com.garvotro.yallashoot.utility.eventBus.MessageSearchItemSelectedObject;

import app.lib.shared.ui.main.search.SearchBoxClickListener;
import app.lib.shared.ui.main.search.SearchEditorActionListener;
import app.lib.shared.ui.main.search.SearchTextWatcher;
import app.lib.shared.ui.main.search.results.SearchResultsFragment;

import androidx.transition.Fade;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * A class for searching_teams and showing the search
 * as default as most searched teams and competitions
 */
public class SearchActivity extends BaseFragment
{

	/**
	 * Also serves as the back-stack entry name that openMostFragment pops back to.
	 */
	public static final String TAG = SearchActivity.class.getSimpleName();

	/**
	 * Holds the most and results fragment instances between calls; created lazily by getViewModel,
	 * which must run before any method here reads it.
	 */
	public SearchViewModel viewModel;
	// UI views
	public AppCompatEditText searchEditText;

	/**
	 * Brings the results fragment to the top of frame_selected. An instance already known to the
	 * parent manager by tag is reused; otherwise a new one is added under a back-stack entry named
	 * by its TAG, so later calls can pop back to it.
	 */
	public static void openResultsFragment(SearchActivity activity)
	{
		activity.viewModel.resultsFragment = (SearchResultsFragment)
				activity.getParentFragmentManager().findFragmentByTag(SearchResultsFragment.TAG);
		if (activity.viewModel.resultsFragment == null)
			activity.viewModel.resultsFragment = new SearchResultsFragment();

		Timber.d("openResultsFragment");
		try
		{
			// open search results fragment

			FragmentManager fragmentManager = activity.getParentFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			if (activity.viewModel.resultsFragment.isAdded())
			{//  fragment is already added
				Timber.d("searchResults2");
				// Flag 0 pops only the entries above the one named SearchResultsFragment.TAG,
				// leaving results on top; the transaction below is then committed without any
				// operations.
				activity.getParentFragmentManager().popBackStackImmediate(SearchResultsFragment.TAG,
						0);


			}
			else
			{
				Timber.d("searchResults3");
				ft.add(R.id.frame_selected,
						activity.viewModel.resultsFragment, SearchResultsFragment.TAG);
				// The named entry is what the popBackStackImmediate call above looks for on the
				// next call.
				ft.addToBackStack(SearchResultsFragment.TAG);

			}


			ft.setReorderingAllowed(true);
			// fade transition
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			ft.commit();

		}
		catch (Exception e)
		{
			// Failures such as committing after the state was saved, which throws
			// IllegalStateException, are only printed.
			e.printStackTrace();
		}

	}

	/**
	 * Clears focus from the box and hides the soft keyboard, then reattaches the click listener;
	 * if there is no activity, the NullPointerException is swallowed and the listener is not set.
	 */
	public void setupSearchBox()
	{
		try
		{
			searchEditText.clearFocus();
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);

			imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);

			searchEditText.setOnClickListener(new SearchBoxClickListener(this));
		}
		catch (Exception ignored)
		{

		}
	}


	/**
	 * Unlike the results fragment, the most fragment is added without a back-stack entry, so a
	 * back press does not remove it. When it is already added, entries above the one named
	 * SearchActivity.TAG are popped, if such an entry exists.
	 */
	public final void openMostFragment()
	{
		viewModel.mostFragment = (SearchMostFragment) getParentFragmentManager()
				.findFragmentByTag(SearchMostFragment.TAG);
		if (viewModel.mostFragment == null)
			viewModel.mostFragment = new SearchMostFragment();

		Timber.d("openMostFragment");
		try
		{
			// open most_iv Competitions and teams fragment

			Timber.d("openSearchAndMostFragment2");

			FragmentManager fragmentManager = getParentFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			if (viewModel.mostFragment.isAdded())
			{//  fragment is already added
				getParentFragmentManager().popBackStackImmediate(
						SearchActivity.TAG,
						0);
			}
			else
			{
				ft.add(R.id.frame_selected, viewModel.mostFragment, SearchMostFragment.TAG);
				ft.setReorderingAllowed(true);
				// fade transition
				ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				ft.commit();
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	public boolean isSearchScreen()
	{
		return true;
	}


	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
	                         @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.activity_search, container, false);
	}

	/**
	 * Unregisters from EventBus before the removals, so no event reaches a destroyed screen. Each
	 * removal has its own try, so a failure in one does not skip the rest. commitAllowingStateLoss
	 * is used because this can run after the state was saved.
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		Timber.d("onDestroy");
		try
		{

			FragmentManager fragmentManager = getParentFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();

			ft.remove(viewModel.mostFragment);
			ft.commitAllowingStateLoss();

		}
		catch (Exception ignored) {

		}
		try
		{

			FragmentManager fragmentManager = getParentFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();

			ft.remove(viewModel.resultsFragment);
			ft.commitAllowingStateLoss();

		}
		catch (Exception ignored) {

		}
		// Clears the references so the view model, which can outlive this fragment, does not keep
		// removed fragments.
		viewModel.mostFragment = null;
		viewModel.resultsFragment = null;

		try
		{

			// Whatever fragment currently fills frame_selected, for example a team or player
			// detail page.
			Fragment selectedDetails = getParentFragmentManager()
					.findFragmentById(R.id.frame_selected);
			if (selectedDetails != null)
			{
				FragmentManager fragmentManager = getParentFragmentManager();
				FragmentTransaction ft = fragmentManager.beginTransaction();
				ft.remove(selectedDetails);

				ft.commitAllowingStateLoss();

			}
		}
		catch (Exception ignored) {

		}
		try
		{

			Fragment selectedDetails = getParentFragmentManager()
					.findFragmentById(R.id.frame_selected);
			if (selectedDetails != null)
			{
				FragmentManager fragmentManager = getParentFragmentManager();
				FragmentTransaction ft = fragmentManager.beginTransaction();
				ft.remove(selectedDetails);

				ft.commitAllowingStateLoss();
			}
		}
		catch (Exception ignored) {

		}
	}


	/**
	 * Delivered on the main thread because it changes a view. setText also triggers the
	 * SearchTextWatcher added in onViewCreated.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageEventSearchSelectedItem event)
	{
		searchEditText.setText(event.getMessage());
	}


	@Override
	public void onStart()
	{
		Timber.d("ONSTARTNOW");
		super.onStart();
		try
		{
			// Registration is undone only in onDestroy, so onStart can run again while still
			// registered; the check prevents EventBus from throwing on a second register.
			if (!EventBus.getDefault().isRegistered(this))
				EventBus.getDefault().register(this);
		}
		catch (Exception ignored) {

		}
	}

	/**
	 * Returns early while detached. Both child fragments are resolved before openMostFragment
	 * runs, so existing instances found by tag are reused instead of duplicated.
	 */
	@Override
	public void onViewCreated(@NonNull View view,
	                          @Nullable Bundle savedInstanceState)
	{

		if (getContext() == null)
		{
			return;
		}
		// get UI views
		searchEditText = view.findViewById(R.id.edt_search_league);

		Timber.d("openMostFragment#");
		Timber.d("openMostFragment#2");

		viewModel.mostFragment = (SearchMostFragment)getParentFragmentManager()
				.findFragmentByTag(SearchMostFragment.TAG);
		if (viewModel.mostFragment == null)
			viewModel.mostFragment = new SearchMostFragment();


		viewModel.resultsFragment = (SearchResultsFragment)getParentFragmentManager()
				.findFragmentByTag(SearchResultsFragment.TAG);
		if (viewModel.resultsFragment == null)
			viewModel.resultsFragment = new SearchResultsFragment();

		Timber.d("openMostFragment#3");
		openMostFragment();



		// Listeners are attached only after the most fragment is requested, so the first screen
		// shown is the most-searched list.
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));

		searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
		super.onViewCreated(view, savedInstanceState);
	}



	/**
	 * The view model is scoped to this fragment and built with the inherited viewModelFactory; it
	 * is created on the first call only.
	 */
	@Override
	public ViewModel getViewModel()
	{
		if (viewModel == null)
			viewModel = new ViewModelProvider(this, viewModelFactory).get(SearchViewModel.class);
		return viewModel;
	}

	/**
	 * Hides the keyboard, then adds the event's destination fragment to frame_selected, or pops
	 * back to it if it is already added.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageSearchItemSelectedObject event)
	{

		setupSearchBox();

		// open details fragment of selected team

		FragmentManager fragmentManager = getParentFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();


		// Shared-element transitions need API 21. The source view is given the event's transition
		// name, so the destination fades in as that element moves.
		if (Build.VERSION.SDK_INT >= 21)
		{
			event.getSharedView()
					.setTransitionName(event.getTransactionName());

			event.getDestination()
					.setSharedElementEnterTransition(new Fade());
			event.getDestination().setEnterTransition(new Fade());
			ft.addSharedElement(event.getSharedView(), event.getTransactionName());

		}
		String tag = null;
		// The tag is the class TAG plus the item id, e.g. a team with id 42 gives
		// SearchSelectedTeamDetailFragment.TAG + "42".
		// SearchSelectedPlayerDetailFragment.newInstance looks up this same kind of tag. For any
		// other destination type the tag stays null.
		if (event.getDestination() instanceof SearchSelectedTeamDetailFragment)
		{
			tag = SearchSelectedTeamDetailFragment.TAG +
					event.getItemId();
		}
		else if (event.getDestination() instanceof SearchSelectedPlayerDetailFragment)
		{
			tag = SearchSelectedPlayerDetailFragment.TAG +
					event.getItemId();
		}

		// For an added destination, flag 0 pops the entries above its named entry; otherwise it is
		// added with a fade and a back-stack entry under the same tag.
		if (event.getDestination().isAdded())
		{//  fragment is already added
			Timber.d("THEFRAGMENTISADDED");
			getParentFragmentManager().popBackStackImmediate(tag, 0);
		}
		else
		{
			Timber.d("THEFRAGMENTISADDED2");
			ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
			ft.add(R.id.frame_selected, event.getDestination(), tag);
			ft.addToBackStack(tag);
			ft.commit();
		}
	}

}
