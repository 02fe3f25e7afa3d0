/*
 * Binds a navigation document to a swipeable carousel: a ViewPager of page fragments with a circle
 * indicator. The constructor finds the views and attaches a fragment pager adapter whose page
 * contexts are rendered through the document's templates. It then wires indicator page changes to
 * selectPage and applies the theme. selectPage keeps the hosting fragment's position, the pager
 * and the live page fragments in step: it hides every live page, shows the chosen one, and on the
 * last page attaches the tap action.
 */
package o;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.fragments.CarouselNavFragment;
import com.prirero.android.fragments.CarouselPageFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;
import com.prirero.watkins.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CarouselNavBinder extends NavBinder<NavDoc, CarouselNavFragment>
{
	public CarouselPagerAdapter pagerAdapter;
	private Views v;
	
	public final class Views extends ViewHolder {

		protected final ViewPager		 pager;
		protected final CirclePageIndicator indicator;

		public Views(View root) 
		{
			super(root);
			pager		= (ViewPager)		  	root.findViewById(R.id.pager);
			root.findViewById(R.id.toolbar);
			root.findViewById(R.id.button_container);
			indicator	= (CirclePageIndicator) root.findViewById(R.id.circles_indicator);
		}
	}
	
	/**
	 * Creates one page fragment per entry of pages and tracks the live ones so selectPage can
	 * reach them.
	 */
	public final class CarouselPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter 
	{
		/**
		 * Set to the enclosing binder in the constructor; used for the document, the page count
		 * and the action handler.
		 */
		CarouselNavBinder		outer;
		/**
		 * Each map is one page's template context, and getCount is its size, so zero entries leave
		 * the pager empty.
		 */
		public List<Map<String, Object>> pages			= new ArrayList<>();
		/**
		 * Holds only the pages currently instantiated. instantiateItem adds each page by position and
		 * destroyItem removes it, so selectPage reaches only live fragments.
		 */
		Map<Integer, CarouselPageFragment> fragments 	= new HashMap<Integer, CarouselPageFragment>();

		public CarouselPagerAdapter(FragmentManager fm) {
			super(fm);
			this.outer=CarouselNavBinder.this;
		}
		
		@Override
		public Fragment getItem(int position) 
		{	
			// Each of the five fields is rendered once against this page's context and passed as a
			// fragment argument, and the theme's directives for the document are set on the
			// fragment.
			Bundle b = new Bundle();
			Map<String, Object> context = pages.get(position);
			//Create a render values object from context and use it to perform our token replacements just once:
			RenderValues values = new RenderValues(context);
			b.putString("title", TemplateHelper.render(outer.navDoc.getMustacheTemplate("title"), values));
			b.putString("caption_top", TemplateHelper.render(outer.navDoc.getMustacheTemplate("caption_top"), values));
			b.putString("caption_golden", TemplateHelper.render(outer.navDoc.getMustacheTemplate("caption_golden"), values));
			b.putString("caption_bottom", TemplateHelper.render(outer.navDoc.getMustacheTemplate("caption_bottom"), values));
			b.putString("img", TemplateHelper.render(outer.navDoc.getMustacheTemplate("img"), values));
			
			CarouselPageFragment fragment = new CarouselPageFragment();
			fragment.setArguments(b);
			fragment.setDirectives(ThemeHelper.getInstance().getTheme().getNav(outer.navDoc));
			
			fragments.put(position, fragment);
			return fragment;	
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The base adapter reuses a fragment the fragment manager already holds and calls
			// getItem only otherwise, so registering here also covers reused pages.
			Object item = super.instantiateItem(container, position);
			fragments.put(position, (CarouselPageFragment) item);
			return item;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removed before the base class detaches it, so selectPage never hides or shows a
			// destroyed page.
			fragments.remove(position);
			super.destroyItem(container, position, object);
		}

		@Override
		public int getCount() {
			return pages.size();
		}
	}
		
	public CarouselNavBinder(CarouselNavFragment fragment, NavDoc doc, View view)
	{
		super(fragment, doc, view);
		
		v = new Views(view);
		pagerAdapter = new CarouselPagerAdapter(getFragmentManager());

		// The pager does not save or restore its own state; the position is recorded on the
		// hosting fragment in selectPage.
		this.v.pager.setSaveEnabled(false);
		// With padding and child clipping off, neighbouring pages can draw beside the current one.
		this.v.pager.setClipToPadding(false);
		this.v.pager.setAdapter(this.pagerAdapter);
		// applyTheme, run at the end of this constructor, sets the margin to 20 dp.
		this.v.pager.setPageMargin(15);
		this.v.pager.setClipChildren(false);
		this.v.indicator.setViewPager(this.v.pager);
		this.v.indicator.setRadius(DisplayUnits.dpToPx	(5f));

		final CarouselNavBinder binder = this;
		// The indicator forwards the pager's page changes to this listener, so a swipe reaches
		// selectPage.
		this.v.indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override public void onPageSelected(int index) 							 	{ binder.selectPage(index);			 }
			@Override public void onPageScrollStateChanged(int state) 					{ 									 }
			@Override public void onPageScrolled(int pos, float delta, int deltaPixels) {									 }
		});

		// Runs last, once the views and adapter are in place.
		this.applyTheme();
	}
	
	@Override
	public final ViewHolder getViews()
	{
		return v;
	}
	
	@Override
	protected final void applyTheme()
	{
		super.applyTheme();
		
		JsonNode directives = ThemeHelper.getInstance().getTheme().getNav(this.navDoc);
		prepareStyle();
		Themer.applyStyle(
			"view", getRootView(), 
			directives, null);
	
		this.v.pager.setPageMargin((int)DisplayUnits.dpToPx(20));

		// The image style is sized against the screen width of the hosting activity.
		Themer.applyStyle("image_view", this.v.pager, directives, 
				DisplayUnits.getScreenWidth(getFragment().getActivity()));
		Themer.applyIndicatorStyle("page_control", this.v.indicator, directives);
	}
	
	public final void selectPage(int index) 
	{
		((CarouselNavFragment)this.getFragment()).setPosition(index);
		this.v.pager.setCurrentItem(index);

		//Notify the fragments:
		final CarouselPagerAdapter adapter = (CarouselPagerAdapter)this.v.pager.getAdapter();

		// Every live page is hidden first; a failure on one is reported and does not stop the
		// rest.
		for(Map.Entry<Integer, CarouselPageFragment> entry : adapter.fragments.entrySet()) {
			try {
				entry.getValue().hideData();
			} catch (Exception e) {
				ErrorReporter.report(e);
			}
		}

		// Only a currently instantiated page can be shown; for any other index nothing more
		// happens.
		if(adapter.fragments != null && adapter.fragments.get(index) != null) 
		{
			adapter.fragments.get(index).showData();
			
			//If this is the last page, set the on-tap action:
			if(index + 1 == adapter.outer.pagerAdapter.getCount()) {
				// With three pages only index 2 matches, since 2 + 1 == 3; the action comes from
				// the binder's action handler and document.
				adapter.fragments.get(index).addOnTapAction(adapter.outer.getActionHandler(), adapter.outer.navDoc);
			}
		}	
	}
}
