/*
 * Drives the home screen. The constructor finds every widget in rootView, wires the caller's click
 * listeners and hides the guess panel, and the setters fill each area as data arrives. Ads and
 * below-ad items go into two banners that turn on a timer, and four fixed rows show the first four
 * experts. ExpertSection and FolkmasterSection run two grids, setTypeResults builds a category
 * grid, and setGuess fills a two-answer poll with vote bars. folkmasterLayout, moreIcon and
 * guessLayout are static and reassigned by every constructor, so they hold the views of the most
 * recently built HomeView.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.oblatix.footballlotterymaster.common.util.DateUtils;
import com.oblatix.footballlotterymaster.common.util.MyProgressBar;
import com.oblatix.footballlotterymaster.model.AD;
import com.oblatix.footballlotterymaster.model.AdBelow;
import com.oblatix.footballlotterymaster.model.Category;
import com.oblatix.footballlotterymaster.model.Expert;
import com.oblatix.footballlotterymaster.model.Folkmaster;
import com.oblatix.footballlotterymaster.model.TypeResult;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeView {

	/**
	 * Rebuilt from typeResults on each setTypeResults call.
	 */
	private ArrayList<Category> categories = new ArrayList<Category>();
	/**
	 * Public, and replaced as a whole by setTypeResults.
	 */
	public ArrayList<TypeResult> typeResults = new ArrayList<TypeResult>();

	// 广告组件
	private ConvenientBanner adBanner;
	private ConvenientBanner adBelowBanner;

	// 专家组件
	ArrayList<Expert> experts = new ArrayList<Expert>();
	private ExpertSection expertSection;

	// 民间高手组件
	private FolkmasterSection folkmasterSection;
	public static LinearLayout folkmasterLayout;

	// 更多组件
	private LinearLayout moreLayout;
	public static ImageView moreIcon;

	// 竞猜组件
	private Map<String, String> guessData = new HashMap<String, String>();
	/**
	 * Four fixed rows that bindExpertRows fills from experts at indexes 0 to 3.
	 */
	private RelativeLayout rowOne;
	private RelativeLayout rowTwo;
	private RelativeLayout rowThree;
	private RelativeLayout rowFour;

	private TextView nameOne;
	private TextView nameTwo;
	private TextView nameThree;
	private TextView nameFour;

	private TextView infoOne;
	private TextView infoTwo;
	private TextView infoThree;
	private TextView infoFour;

	private ImageView iconOne;
	private ImageView iconTwo;
	private ImageView iconThree;
	private ImageView iconFour;

	private TextView deadline;
	private TextView question;
	private TextView answerA;
	private TextView answerB;
	private TextView guessRule;
	private MyProgressBar progressA;
	private MyProgressBar progressB;
	private TextView guessMore;
	/**
	 * This class only ever hides this layout, in the constructor.
	 */
	public static LinearLayout guessLayout;

	/**
	 * Used as the Glide lifecycle owner, and handed to both sections and to the category grid.
	 */
	Fragment fragment;

	public HomeView(Fragment fragment, View rootView, LayoutInflater inflater,
			AdapterView.OnItemClickListener expertItemClickListener,
			AdapterView.OnItemClickListener folkmasterItemClickListener,
			View.OnClickListener moreClickListener,
			View.OnClickListener guessRuleClickListener,
			View.OnClickListener guessMoreClickListener,
			View.OnClickListener answerAClickListener,
			View.OnClickListener answerBClickListener) {
		this.fragment = fragment;
		adBanner = (ConvenientBanner) rootView.findViewById(R.id.adViewPager);
		adBelowBanner = (ConvenientBanner) rootView
				.findViewById(R.id.adBelowView);
		expertSection = new ExpertSection(inflater, rootView,
				expertItemClickListener, fragment);
		folkmasterSection = new FolkmasterSection(inflater, rootView,
				folkmasterItemClickListener, fragment);
		folkmasterLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_folkmaster);
		moreLayout = (LinearLayout) rootView.findViewById(R.id.ll_more);
		moreIcon = (ImageView) rootView.findViewById(R.id.img_more);
		moreLayout.setOnClickListener(moreClickListener);
		rowOne = (RelativeLayout) rootView.findViewById(R.id.rel_one);
		rowTwo = (RelativeLayout) rootView.findViewById(R.id.rel_two);
		rowThree = (RelativeLayout) rootView.findViewById(R.id.rel_three);
		rowFour = (RelativeLayout) rootView.findViewById(R.id.rel_four);

		nameOne = (TextView) rootView.findViewById(R.id.tv_name_one);
		nameTwo = (TextView) rootView.findViewById(R.id.tv_name_two);
		nameThree = (TextView) rootView.findViewById(R.id.tv_name_three);
		nameFour = (TextView) rootView.findViewById(R.id.tv_name_four);

		infoOne = (TextView) rootView.findViewById(R.id.tv_info_one);
		infoTwo = (TextView) rootView.findViewById(R.id.tv_info_two);
		infoThree = (TextView) rootView.findViewById(R.id.tv_info_three);
		infoFour = (TextView) rootView.findViewById(R.id.tv_info_four);

		iconOne = (ImageView) rootView.findViewById(R.id.img_icon_one);
		iconTwo = (ImageView) rootView.findViewById(R.id.img_icon_two);
		iconThree = (ImageView) rootView.findViewById(R.id.img_icon_three);
		iconFour = (ImageView) rootView.findViewById(R.id.img_icon_four);

		guessLayout = (LinearLayout) rootView.findViewById(R.id.ll_guess);
		// The guess panel starts hidden whatever data follows.
		guessLayout.setVisibility(View.GONE);
		question = (TextView) rootView.findViewById(R.id.tv_question);
		guessRule = (TextView) rootView.findViewById(R.id.tv_guess_rule);
		guessRule.setOnClickListener(guessRuleClickListener);

		answerA = (TextView) rootView.findViewById(R.id.tv_answer_a);
		answerA.setOnClickListener(answerAClickListener);
		answerB = (TextView) rootView.findViewById(R.id.tv_answer_b);
		answerB.setOnClickListener(answerBClickListener);
		deadline = (TextView) rootView.findViewById(R.id.tv_deadline);
		progressA = (MyProgressBar) rootView.findViewById(R.id.progressBar1);
		progressB = (MyProgressBar) rootView.findViewById(R.id.progressBar2);
		// Row listeners are attached before any expert data arrives, and each one gets this
		// HomeView rather than a particular expert.
		bindRowClicks();

		guessMore = (TextView) rootView.findViewById(R.id.tv_guess_more);
		guessMore.setOnClickListener(guessMoreClickListener);
	}

	private void bindRowClicks() {
		rowOne.setOnClickListener(new FirstExpertClickListener(this));
		rowTwo.setOnClickListener(new SecondExpertClickListener(this));
		rowThree.setOnClickListener(new ThirdExpertClickListener(this));
		rowFour.setOnClickListener(new FourthExpertClickListener(this));
	}

	private void updateGuess(int aCount, int bCount) {
		// The keys read here are question, answer_a, odds_a, answer_b, odds_b and deadline; a
		// missing answer or odds key prints as "null" through string concatenation.
		question.setText(guessData.get("question"));
		answerA.setText(guessData.get("answer_a") + "\n(" + guessData.get("odds_a")
				+ ")");
		answerB.setText(guessData.get("answer_b") + "\n(" + guessData.get("odds_b")
				+ ")");
		// For example, counts 1 and 2 give a total of 3.0 and bars of 33 and 66 after truncation.
		// Counts 0 and 0 give 0 / 0.0 = NaN, which casts to 0 for both bars.
		double total = aCount + bCount;
		progressA.setProgress((int) (aCount / total * 100));
		progressB.setProgress((int) (bCount / total * 100));
		deadline.setText("截止时间:"
				+ DateUtils.formatDateTime(parseDeadline(guessData.get("deadline"))));
	}

	/**
	 * Expects a mantissa, "E" and an integer exponent: for example, "1.5E3" gives 1.5 × 10^3 =
	 * 1500. A string without "E" throws at index 1, and a non-numeric part throws
	 * NumberFormatException.
	 */
	private Long parseDeadline(String deadline) {
		Double d = Double.parseDouble(deadline.split("E")[0])
				* Math.pow(10, Integer.parseInt(deadline.split("E")[1]));
		// longValue drops any fraction, so "1.25E1" gives 12.
		return d.longValue();
	}

	/**
	 * Needs at least four experts, because get(3) throws IndexOutOfBoundsException on a shorter
	 * list. Each row gets a circle-cropped avatar, the nickname and the profile text.
	 */
	private void bindExpertRows() {
		com.bumptech.glide.Glide
		.with(fragment)
		.load(experts.get(0).headThumb)
		.bitmapTransform(new com.bumptech.glide.load.Transformation[] {
				new jp.wasabeef.glide.transformations.CropCircleTransformation(com.bumptech.glide.Glide.get(fragment.getActivity())
						.getBitmapPool()) })
		.placeholder(R.drawable.my_account_img)
		.dontAnimate()
		.into(iconOne);
		nameOne.setText(experts.get(0).nickname);
		infoOne.setText(experts.get(0).userProfile);

		com.bumptech.glide.Glide
		.with(fragment)
		.load(experts.get(1).headThumb)
		.bitmapTransform(new com.bumptech.glide.load.Transformation[] {
				new jp.wasabeef.glide.transformations.CropCircleTransformation(com.bumptech.glide.Glide.get(fragment.getActivity())
						.getBitmapPool()) })
		.placeholder(R.drawable.my_account_img)
		.dontAnimate()
		.into(iconTwo);
		nameTwo.setText(experts.get(1).nickname);
		infoTwo.setText(experts.get(1).userProfile);

		com.bumptech.glide.Glide
		.with(fragment)
		.load(experts.get(2).headThumb)
		.bitmapTransform(new com.bumptech.glide.load.Transformation[] {
				new jp.wasabeef.glide.transformations.CropCircleTransformation(com.bumptech.glide.Glide.get(fragment.getActivity())
						.getBitmapPool()) })
		.placeholder(R.drawable.my_account_img)
		.dontAnimate()
		.into(iconThree);
		nameThree.setText(experts.get(2).nickname);
		infoThree.setText(experts.get(2).userProfile);

		com.bumptech.glide.Glide
		.with(fragment)
		.load(experts.get(3).headThumb)
		.bitmapTransform(new com.bumptech.glide.load.Transformation[] {
				new jp.wasabeef.glide.transformations.CropCircleTransformation(com.bumptech.glide.Glide.get(fragment.getActivity())
						.getBitmapPool()) })
		.placeholder(R.drawable.my_account_img)
		.dontAnimate()
		.into(iconFour);
		nameFour.setText(experts.get(3).nickname);
		infoFour.setText(experts.get(3).userProfile);

	}

	/**
	 * The field carries the ImageView built in createView(Context) to the UpdateUI(Context, int, AD) call, so each
	 * holder fills only the view it built.
	 */
	public class AdBannerHolder implements com.bigkoo.convenientbanner.holder.Holder<AD> {
		private ImageView imageView;

		@Override
		public View createView(Context context) {
			imageView = new ImageView(context);
			imageView.setScaleType(ScaleType.FIT_XY);
			return imageView;
		}

		@Override
		public void UpdateUI(Context context, int position, AD data) {
			// Banner pictures get the same circle crop as the avatars, and the memory cache stays
			// enabled.
			com.bumptech.glide.Glide
			.with(context)
			.load(data.picUrl)
			.bitmapTransform(new com.bumptech.glide.load.Transformation[] {
					new jp.wasabeef.glide.transformations.CropCircleTransformation(com.bumptech.glide.Glide.get(context)
							.getBitmapPool()) })
			.skipMemoryCache(false)
			.crossFade()
			.dontAnimate()
			.into(imageView);
		}
	}

	/**
	 * Each call replaces the banner's pages, and the click listener receives the same list that
	 * backs them.
	 */
	public void setAds(List<AD> ads) {
		adBanner
				.setPages(new AdBannerCreator(this), ads)
				.setPageIndicator(new int[] { R.drawable.ad_point, R.drawable.ad_point_seleted })
				.setOnItemClickListener(new AdBannerClickListener(this, ads));
	}

	/**
	 * Same wiring as setAds, for the second banner, with its own page creator and click listener.
	 */
	public void setAdBelow(List<AdBelow> ads) {
		adBelowBanner
				.setPages(new AdBelowBannerCreator(this), ads)
				.setPageIndicator(new int[] { R.drawable.ad_point, R.drawable.ad_point_seleted })
				.setOnItemClickListener(new AdBelowClickListener(this, ads));
	}

	public void setGuess(Map<String, String> guessData, int aCount, int bCount) {
		// Replaces the stored map; the counts are not stored, so updateGuess uses only these
		// arguments.
		this.guessData = guessData;
		updateGuess(aCount, bCount);
	}

	public void setExperts(ArrayList<Expert> experts) {
		// Keeps the caller's list by reference and refreshes only the four fixed rows, not the
		// expert grid.
		this.experts = experts;
		bindExpertRows();
	}

	/**
	 * Passes straight through to ExpertSection, where a type of 1 adds changedExperts to experts
	 * and any other value removes them.
	 */
	public void updateExperts(List<Expert> experts,
			List<Expert> changedExperts, int type) {
		expertSection.updateExperts(experts, changedExperts, type);
	}

	public void setFolkmasters(List<Folkmaster> folkmasters) {
		folkmasterSection.updateFolkmasters(folkmasters);
	}

	public void setTypeResults(ArrayList<TypeResult> typeResults,
			View rootView, LayoutInflater inflater,
			AdapterView.OnItemClickListener itemClickListener) {
		this.typeResults = typeResults;
		// Cleared first so repeated calls do not pile up duplicate categories.
		categories.clear();
		for (int i = 0; i < typeResults.size(); i++) {
			Category category = new Category(typeResults.get(i).typeId,
					typeResults.get(i).typeName, typeResults.get(i).imgUrl);
			categories.add(category);
		}
		// The CategoryGridView is built here and not kept in a field.
		new CategoryGridView(inflater, categories,
				rootView, itemClickListener, fragment);
	}

	public void startAutoScroll() {
		if (adBanner != null) {
			// Pages turn every 3000 ms, and each banner is checked for null separately.
			adBanner.startTurning(3000L);
		}
		if (adBelowBanner != null) {
			adBelowBanner.startTurning(3000L);
		}
	}

	public void stopAutoScroll() {
		// Unlike startAutoScroll, this has no null checks, so both banners must have been found in
		// rootView.
		adBanner.stopTurning();
		adBelowBanner.stopTurning();
	}

	/**
	 * Mirrors AdBannerHolder for AdBelow items: each instance keeps the ImageView it created so
	 * UpdateUI fills that same view.
	 */
	public class AdBelowBannerHolder implements com.bigkoo.convenientbanner.holder.Holder<AdBelow> {

		private ImageView imageView;

		@Override
		public View createView(Context context) {
			imageView = new ImageView(context);
			imageView.setScaleType(ScaleType.FIT_XY);
			return imageView;
		}

		@Override
		public void UpdateUI(Context context, int position, AdBelow data) {
			// Below-ad pictures are cropped to a circle, and the memory cache stays enabled.
			com.bumptech.glide.Glide
			.with(context)
			.load(data.picUrl)
			.bitmapTransform(new com.bumptech.glide.load.Transformation[] {
					new jp.wasabeef.glide.transformations.CropCircleTransformation(com.bumptech.glide.Glide.get(context)
							.getBitmapPool()) })
			.skipMemoryCache(false)
			.crossFade()
			.dontAnimate()
			.into(imageView);
		}

	}
}
