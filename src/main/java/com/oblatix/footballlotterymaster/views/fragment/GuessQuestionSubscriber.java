/*
 * Updates the guess section of IndexFragment's header from a GuessResult reply. On retCode 0,
 * ret_type decides whether headerWidget.guessLayout is shown. When it is shown, setGuess is filled
 * with the parsed competition params and the aCount and bCount values, while onError only reports
 * a network error.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.view.View;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.GuessResult;

import rx.Subscriber;

class GuessQuestionSubscriber extends Subscriber{

    final IndexFragment indexFragment;

    GuessQuestionSubscriber(IndexFragment indexFragment) {
        this.indexFragment = indexFragment;
    }

    @Override
    public void onNext(Object o) {
        // Unchecked cast to HttpResult<GuessResult>; any other item throws ClassCastException.
        handleGuessResult((HttpResult<GuessResult>) o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Shows a network error only; the guess layout keeps its visibility.
        indexFragment.showNetworkError(indexFragment.getContext());
    }

    public void handleGuessResult(final HttpResult<GuessResult> result){
        // A non-zero retCode leaves the guess layout as it was.
        if(result.header.retResult.retCode == 0){
            // Only ret_type "0" hides the guess. Any other value, null included, shows it.
            if(!"0".equals(result.body.ret_type)){
                // Concatenation always yields text; a null value becomes "null".
                String guessCompetition = result.body.guessCompetition + "";
                indexFragment.headerWidget.guessLayout.setVisibility(View.VISIBLE);
                // parseParams receives the string form of guessCompetition, and both counts are
                // passed exactly as the body holds them.
                indexFragment.headerWidget.setGuess(indexFragment.parseParams(guessCompetition),result.body.aCount,result.body.bCount);
            }else{
                indexFragment.headerWidget.guessLayout.setVisibility(View.GONE);
            }
        }

    }

}
