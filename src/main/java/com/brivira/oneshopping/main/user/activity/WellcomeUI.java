/*
 * Shows a three-page introduction in a ViewPager with one dot indicator per page, and a tap on the
 * third page opens MainActivity. onCreate must call InitView, then inItViewPage, then
 * setContentView, then inItAdapter. InitView inflates the pages and the container and sizes the
 * dot array, inItViewPage builds the dots into the bottom LinearLayout, and the adapter serves the
 * prebuilt page views. InitView also stores false under the isfristrun preference as soon as the
 * screen is created.
 */
package com.brivira.oneshopping.main.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivira.oneshopping.R;
import com.brivira.oneshopping.main.base.BaseActivity;
import com.brivira.oneshopping.ui.MainActivity;
import com.kevin.util.tools.PreferenceUtils;

import java.util.ArrayList;

public class WellcomeUI extends BaseActivity {
	private Button btn_start;
	/**
	 * The three page views in display order; the adapter count and the dot array size both come
	 * from this list.
	 */
	private ArrayList<View> mPageViews;
	private ViewPager mViewPager;
	private ImageView mImageView;
	/**
	 * One indicator per page, with the array index matching the page position.
	 */
	private ImageView[] mImageViews;
	LayoutInflater mInflater;
	LinearLayout mLinearLayout;
	View mView;
	
	private View pageThreeView;
	private ImageView iv_page_three;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView, which is why it comes first
		// here.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		InitView();
		inItViewPage();
		setContentView(mView);  
		inItAdapter();
	}
	private void InitView() {
		
		mInflater = getLayoutInflater();
		
		// Stored on every creation, before any page has been seen.
		PreferenceUtils.savePreference(getApplicationContext(), "isfristrun", false);
		
		mPageViews = new ArrayList<View>();
		
		// Inflated with a null parent so the adapter can attach them to the pager later.
		mPageViews.add(mInflater.inflate(R.layout.wellcome_page_one, null));
		mPageViews.add(mInflater.inflate(R.layout.wellcome_page_two, null));

		// Kept in its own field because the start button and the click listener that leaves this
		// screen live on the third page.
		pageThreeView = mInflater.inflate(R.layout.wellcome_page_three, null);
		mPageViews.add(pageThreeView);
		
		iv_page_three = (ImageView)pageThreeView.findViewById(R.id.iv_page_three);
		btn_start= (Button)pageThreeView.findViewById(R.id.btn_start);
		
		
		
		// Sized from the page count, so each added page also gets a dot.
		mImageViews = new ImageView[mPageViews.size()];
		
		mView = mInflater.inflate(R.layout.wellcome_viewpage_ui, null);

		mViewPager = (ViewPager) mView.findViewById(R.id.welcomeViewpager);
		
		mLinearLayout = (LinearLayout) mView.findViewById(R.id.mybottomviewgroup);

		
		

	}
	/**
	 * Builds one dot per page, the first marked selected and the rest normal, each with 10-pixel
	 * left and right margins.
	 */
	private void inItViewPage() {
		for (int i = 0; i < mImageViews.length; i++) {
			mImageView = new ImageView(this);
			// These 7x7 params are replaced a few lines later by wrap-content params, so each
			// dot's size comes from its background image.
			mImageView.setLayoutParams(new ViewGroup.LayoutParams(7, 7));
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(10, 0, 10, 0);
			mImageView.setLayoutParams(params);

			if (i == 0) {

				mImageView.setBackgroundResource(R.mipmap.banner_shuffling_selected);

			} else {
				mImageView.setBackgroundResource(R.mipmap.banner_shuffling_norma);
			}
			// Tapping anywhere on the third page starts MainActivity and finishes this activity,
			// so back does not return to the introduction.
			pageThreeView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(WellcomeUI.this,MainActivity.class);
					startActivity(intent);
					finish();
				}
			});
			mImageViews[i] = mImageView;
			mLinearLayout.addView(mImageViews[i]);

		}
	}
	
	private void inItAdapter() {
		mViewPager.setAdapter(new MyPagerAdapter());
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {

				// Marks only the dot at the selected position and resets the rest, e.g. selecting
				// page 2 highlights mImageViews[2].
				for (int i = 0; i < mImageViews.length; i++) {
					if (i == position) {
						
						mImageViews[i].setBackgroundResource(R.mipmap.banner_shuffling_selected);
					} else {
						mImageViews[i].setBackgroundResource(R.mipmap.banner_shuffling_norma);
					}
				}
			
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}
	class MyPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mPageViews.size();

		}
		@Override
		public int getItemPosition(Object object) {

			return super.getItemPosition(object);
			
		}
		/**
		 * Removes the stored view for that position; page views are never recreated, only removed
		 * and re-added.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mPageViews.get(position));

		}
		/**
		 * Adds the stored view for the position and returns that same view as the key, which
		 * isViewFromObject matches by identity.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mPageViews.get(position));
			return mPageViews.get(position);
		}
		@Override
		public void finishUpdate(View container) {
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}
		@Override
		public Parcelable saveState() {
			// No pager state is saved, and restoreState ignores what it is given.
			return null;
		}
		@Override
		public void startUpdate(View container) {
		}
	}
}
