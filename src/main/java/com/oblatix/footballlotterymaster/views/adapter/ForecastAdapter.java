/*
 * Feeds an expandable list of match forecasts. Each group is one GameForecast shown by its
 * matchDay, and its children are that group's MatchForecast entries. Rows are inflated on every
 * call and filled straight from the list given to the constructor. Each child row also gets a
 * PreviewClickListener that opens related recommendations for its match.
 */
package com.oblatix.footballlotterymaster.views.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.common.util.DateUtils;
import com.oblatix.footballlotterymaster.model.GameForecast;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.ArrayList;
import java.util.List;

public class ForecastAdapter extends BaseExpandableListAdapter {

    /**
     * The constructor always replaces this empty default with the caller's own list, so the
     * adapter reads whatever that list holds at draw time.
     */
    private List<GameForecast> gameForecasts = new ArrayList<>();
    /**
     * Package-visible so PreviewClickListener can start activities from it.
     */
    Context context;

    public ForecastAdapter(Context context, List<GameForecast> gameForecasts) {
        this.context = context;
        this.gameForecasts = gameForecasts;
    }

    @Override
    public int getGroupCount() {
        return gameForecasts.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return gameForecasts.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are positions. With hasStableIds returning true, the list treats a group's
        // position as its identity.
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new row is inflated each time and convertView is not reused, so no text or image
        // carries over from another group.
        View view = View.inflate(this.context, R.layout.item_group, null);

        TextView tvForecastDate = (TextView) view.findViewById(R.id.tv_match_day);
        ImageView imgState = (ImageView) view.findViewById(R.id.img_state);
        // The state image follows expansion: img_shou when the group is open, img_open when it is
        // collapsed.
        if (isExpanded){
            imgState.setImageResource(R.drawable.img_shou);
        } else {
            imgState.setImageResource(R.drawable.img_open);
        }
        tvForecastDate.setText(gameForecasts.get(groupPosition).matchDay);
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Children come from the group's own forecastList, which getChild and getChildView index
        // the same way.
        return gameForecasts.get(groupPosition).forecastList.size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return gameForecasts.get(groupPosition).forecastList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Because the row is freshly inflated, any odds view skipped below keeps the text the
        // layout gives it.
        View view = View.inflate(this.context, R.layout.item_child, null);
        LinearLayout llPreview = (LinearLayout) view.findViewById(R.id.ll_preview);
        TextView tvNoWinOdds = (TextView) view.findViewById(R.id.tv_no_win_odds);
        TextView tvWinOdds = (TextView) view.findViewById(R.id.tv_win_odds);
        TextView tvNoEqualOdds = (TextView) view.findViewById(R.id.tv_no_equal_odds);
        TextView tvEqualOdds = (TextView) view.findViewById(R.id.tv_equal_odds);
        TextView tvNoFailOdds = (TextView) view.findViewById(R.id.tv_no_fail_odds);
        TextView tvFailOdds = (TextView) view.findViewById(R.id.tv_fail_odds);
        TextView tvMaster = (TextView) view.findViewById(R.id.tv_master_team);
        TextView tvSecondary = (TextView) view.findViewById(R.id.tv_secondary_team);
        TextView tvMatchName = (TextView) view.findViewById(R.id.tv_match_name);
        TextView tvSession = (TextView) view.findViewById(R.id.tv_session);
        TextView tvDeadline = (TextView) view.findViewById(R.id.tv_deadline);
        TextView tvConcedePoints = (TextView) view.findViewById(R.id.tv_concede_points);
        final GameForecast.MatchForecast item = gameForecasts.get(groupPosition).forecastList.get(childPosition);

        // Concatenating with an empty string turns each value into a String. Numbers print their
        // digits and a null prints as the word null.
        tvMaster.setText(item.masterTeam + "");
        tvSecondary.setText(item.secondaryTeam + "");
        tvMatchName.setText(item.matchName + "");
        tvSession.setText(item.session + "");
        // The formatted deadline is followed by a fixed suffix label.
        tvDeadline.setText(DateUtils.formatTime(item.deadline) + "截止");
        // Positive values get an explicit plus sign and a red background, while zero and negatives
        // print as they are on green. For example, 1 shows +1 in red, and 0 and -1 show as 0 and
        // -1 in green.
        if (item.concedePoints > 0) {
            tvConcedePoints.setText("+" + item.concedePoints);
            tvConcedePoints.setBackgroundResource(R.drawable.red_shape);
        } else {
            tvConcedePoints.setText(item.concedePoints + "");
            tvConcedePoints.setBackgroundResource(R.drawable.green_shape);
        }
        // The empty-string test comes first, but "".equals(null) is false, so a null value still
        // reaches the null test and is skipped. Only non-empty values are shown.
        if (!"".equals(item.noWinOdds) && item.noWinOdds != null) {
            tvNoWinOdds.setText("胜" + item.noWinOdds);
            // Only this odds value gets a one-character prefix, so the dark span over index 0 to 1
            // colours the prefix. In the other five blocks the same span colours the value's first
            // character.
            SpannableStringBuilder builder = new SpannableStringBuilder("胜" + item.noWinOdds);
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan darkSpan = new ForegroundColorSpan(0xff3d4045);
            builder.setSpan(darkSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNoWinOdds.setText(builder);
        }
        if (!"".equals(item.noEqualOdds) && item.noEqualOdds != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder(item.noEqualOdds);
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan darkSpan = new ForegroundColorSpan(0xff3d4045);
            // For a value such as 3.20, the span over index 0 to 1 darkens only the leading 3. The
            // non-empty check above guarantees that index 0 exists.
            builder.setSpan(darkSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNoEqualOdds.setText(builder);
        }
        if (!"".equals(item.noFailOdds) && item.noFailOdds != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder(item.noFailOdds);
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan darkSpan = new ForegroundColorSpan(0xff3d4045);
            builder.setSpan(darkSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNoFailOdds.setText(builder);
        }
        // The win, equal and fail odds follow the same pattern. Any of the six values that is null
        // or empty leaves its view as inflated.
        if (!"".equals(item.winOdds) && item.winOdds != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder(item.winOdds);
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan darkSpan = new ForegroundColorSpan(0xff3d4045);
            builder.setSpan(darkSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvWinOdds.setText(builder);
        }
        if (!"".equals(item.equalOdds) && item.equalOdds != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder(item.equalOdds);
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan darkSpan = new ForegroundColorSpan(0xff3d4045);
            builder.setSpan(darkSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvEqualOdds.setText(builder);
        }
        if (!"".equals(item.failOdds) && item.failOdds != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder(item.failOdds);
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan darkSpan = new ForegroundColorSpan(0xff3d4045);
            builder.setSpan(darkSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvFailOdds.setText(builder);
        }
        // The listener holds this adapter and this row's forecast, so a tap opens recommendations
        // for exactly this row's previewId.
        llPreview.setOnClickListener(new PreviewClickListener(this, item));
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


}
