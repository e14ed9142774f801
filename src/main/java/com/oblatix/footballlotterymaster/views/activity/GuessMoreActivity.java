/*
 * Loads the open guesses into a ListView and submits a bet when a confirmation event arrives on
 * EventBus. GuessListSubscriber receives the list reply, GuessItemClickListener handles row taps,
 * and GuessSubmitSubscriber receives the submit reply; each is given this activity. Registration
 * with EventBus happens in initData and is undone in onDestroy, so onBetConfirmed can only run in
 * between. The bet amount comes from GuessDialog's static betAmount at the moment of submitting.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.common.util.MyProgressBar;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.event.BetConfirmedEvent;
import com.oblatix.footballlotterymaster.model.FollowQuery;
import com.oblatix.footballlotterymaster.model.GuessList;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.footballlotterymaster.views.fragment.GuessDialog;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Lists open guesses. A bet is confirmed elsewhere and arrives as a BetConfirmedEvent, and then the held
 * guessId, answer and dialog amount are submitted.
 */
public class GuessMoreActivity extends BackActivity {
    /**
     * Empty-state block; initData hides it before the first load.
     */
    LinearLayout noDataLayout;
    private ListView listView;
    View loadingLayout;
    List<GuessList> guessList = new ArrayList<>();
    /**
     * Built during construction, before any view exists; initData attaches it to listView.
     */
    BaseAdapter adapter = new GuessListAdapter(this);

    /**
     * Held between picking a guess and the BetConfirmedEvent. submitGuess sends whatever they hold at
     * that moment.
     */
    int guessId;
    String answer;

    private TextView emptyView;
    private TextView titleView;
    private LinearLayout backView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_pack;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        getSupportActionBar().hide();

        loadingLayout = findViewById(R.id.loadingLayout);

        titleView = (TextView) findViewById(R.id.titleTv);
        titleView.setText("赛事猜球");

        backView = (LinearLayout) findViewById(R.id.backIv);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new GuessMoreCloseListener(this));

        // Registered before the list request, so a confirmation event posted at any later point
        // reaches onBetConfirmed.
        EventBus.getDefault().register(this);
        listView = (ListView) findViewById(R.id.listview);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_no);
        noDataLayout.setVisibility(View.GONE);

        // The loading block is made visible while the first list request runs.
        ViewVisibilityUtil.show(loadingLayout);

        listView.setAdapter(adapter);
        // Row taps go to GuessItemClickListener, which holds this activity.
        listView.setOnItemClickListener(new GuessItemClickListener(this));

        emptyView = (TextView) findViewById(R.id.tv_no);
        emptyView.setText("暂无更多竞猜");


        loadGuessList();
    }


    /**
     * A BetConfirmedEvent triggers a submit when this screen shows the GuessDialog that posted it. The
     * event's content is not read.
     */
    @Subscribe
    public void onBetConfirmed(BetConfirmedEvent event) {
        if (getSupportFragmentManager().findFragmentByTag("GuessDialog") != null) submitGuess();
    }


    /**
     * Sends a null body with the shared header on the IO scheduler and delivers the reply to
     * GuessListSubscriber on the main thread. Being package-private lets other classes in this
     * package call it to reload.
     */
    final void loadGuessList() {
        PostEntity entity = new PostEntity();
        entity.body = null;
        entity.header = MyApp.header;
        MyApp.getApi().getService().getGuessList(entity
        ).subscribeOn(Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()
        ).subscribe(new GuessListSubscriber(this));
    }

    private void submitGuess() {
        FollowQuery query = new FollowQuery();
        query.answer = answer;
        query.guessId = guessId;
        // betAmount is a static field of GuessDialog, so it holds whatever value the dialog last
        // stored.
        query.pay_money = GuessDialog.betAmount;

        PostEntity entity = new PostEntity();
        entity.body = query;
        entity.header = MyApp.header;

        GuessSubmitSubscriber subscriber = new GuessSubmitSubscriber(this);
        MyApp.getApi().submitGuess(subscriber, entity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding on to this destroyed screen and calling it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Finds a row's views once and stores itself as that row view's tag, so a recycled row can get
     * the holder back through getTag instead of looking the views up again.
     */
    static class GuessViewHolder {
        TextView questionView, deadlineView;
        TextView ruleView;
        MyProgressBar progressBarOne, progressBarTwo;
        TextView answerAView, answerBView;

        public GuessViewHolder(View v) {
            questionView = (TextView) v.findViewById(R.id.tv_question);
            ruleView = (TextView) v.findViewById(R.id.tv_guess_rule);
            answerAView = (TextView) v.findViewById(R.id.tv_answer_a);
            answerBView = (TextView) v.findViewById(R.id.tv_answer_b);
            deadlineView = (TextView) v.findViewById(R.id.tv_deadline);
            progressBarOne = (MyProgressBar) v.findViewById(R.id.progressBar1);
            progressBarTwo = (MyProgressBar) v.findViewById(R.id.progressBar2);

            v.setTag(this);
        }
    }

}
