package com.dorsalia.xk.view;

import android.os.CountDownTimer;

/**
 * Countdown timer bound to one CountDownTextView. It pushes each tick's remaining time and
 * progress ratio into the view, and ends through the view's stored timer and listener.
 */
public class CountDownTextViewTimer extends CountDownTimer {
    public final CountDownTextView countDownView;
    
    /**
     * The two longs pass straight to CountDownTimer: the total duration and the tick interval, in
     * milliseconds.
     */
    public CountDownTextViewTimer(final CountDownTextView view, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.countDownView = view;
    }
    
    @Override
    public void onFinish() {
        String state = "\u06df\u06e5\u06d9\u06e5\u06e2\u06e0\u06ec\u06dc\u06e5\u06d8\u06d8\u06e4\u06db\u06df\u06dc\u06e0\u06e4\u06db\u06e2\u06d6\u06d9\u06d8\u06e2\u06e6\u06d8\u06e0\u06d6\u06d8\u06d8\u06e1\u06df\u06db\u06df\u06db\u06e5\u06d9\u06e5\u06db";
        outer:
        while (true) {
            // Each case does one step and then assigns the next state string. The default case
            // leaves the string unchanged, so a hash that matches no case would loop here forever.
            switch (state.hashCode() ^ 0x245 ^ 0x2AB ^ 0x397 ^ 0x46804BC4) {
                case -1943209161: {
                    state = "\u06df\u06d6\u06d6\u06da\u06df\u06e1\u06d8\u06da\u06e6\u06d6\u06da\u06eb\u06da\u06e4\u06e6\u06d7\u06e2\u06eb\u06eb\u06d8\u06dc\u06e7\u06e7\u06d7\u06d8\u06e1\u06e1\u06e7\u06e0\u06ec\u06e1\u06d8\u06d6\u06e5\u06e1\u06d8\u06e5\u06df\u06da\u06ec\u06e0\u06e4\u06e1\u06e6\u06db\u06d7\u06e7\u06e5\u06ec\u06e8\u06da";
                    continue;
                }
                case -1856715786: {
                    // This cancels the timer the view holds through getTimer, which need not be
                    // this instance.
                    CountDownTextView.getTimer(this.countDownView).cancel();
                    state = "\u06df\u06dc\u06dc\u06d8\u06d9\u06dc\u06e4\u06ec\u06e2\u06df\u06eb\u06db\u06dc\u06e7\u06ec\u06ec\u06db\u06d7\u06e5\u06df\u06e6\u06d8\u06da\u06df\u06e5\u06d9\u06d9\u06da\u06da\u06df\u06df\u06dc\u06da\u06e8\u06d8\u06d7\u06db\u06e0";
                    continue;
                }
                case -1164582501: {
                    // The listener is read again here instead of being cached, so this call sees
                    // whatever listener the view holds at that moment.
                    CountDownTextView.getListener(this.countDownView).countDownFinish();
                    state = "\u06e2\u06e0\u06e6\u06d8\u06db\u06d8\u06d6\u06da\u06d6\u06d8\u06e8\u06ec\u06e8\u06d8\u06eb\u06e1\u06d8\u06eb\u06ec\u06e6\u06d8\u06d7\u06e8\u06d6\u06da\u06e7\u06e5\u06e5\u06e5\u06d8\u06e7\u06db\u06e1\u06e5\u06d9\u06dc\u06eb\u06ec\u06d9\u06d8\u06d8\u06da\u06e5\u06e0\u06eb\u06e2\u06df\u06da\u06e1\u06d8\u06d8\u06df\u06d8\u06e8\u06d8\u06e4\u06e1\u06d6\u06d8";
                    continue;
                }
                case 104862581: {
                    return;
                }
                case 1651871407: {
                    String checkState = "\u06dc\u06e5\u06dc\u06ec\u06dc\u06e6\u06d8\u06d6\u06e5\u06dc\u06d8\u06d7\u06e5\u06ec\u06d6\u06db\u06d8\u06e5\u06e1\u06e2\u06d9\u06e7\u06e0\u06e0\u06e7\u06e2\u06e2\u06e6\u06dc\u06d8\u06d8\u06e0\u06df\u06df\u06d8\u06db\u06dc\u06e1\u06d9\u06d6\u06e6\u06db\u06d8\u06db";
                    check:
                    while (true) {
                        // The nested loops pick the next outer state. A break-free continue to the
                        // labels check or outer hands control back to the enclosing switch.
                        switch (checkState.hashCode() ^ 0x943481C2) {
                            case -1117655715: {
                                String listenerState = "\u06e2\u06e2\u06d6\u06d8\u06e0\u06e6\u06e1\u06e5\u06d9\u06df\u06e7\u06e4\u06e6\u06e8\u06e0\u06e5\u06db\u06e2\u06e8\u06d7\u06e5\u06dc\u06d7\u06e5\u06d7\u06d8\u06e0\u06da\u06da\u06d6\u06d6\u06d8\u06eb\u06e1\u06db\u06e0\u06d7\u06d9\u06eb\u06dc\u06e7\u06d8\u06e1\u06d7\u06d8";
                                while (true) {
                                    switch (listenerState.hashCode() ^ 0x6BABDD76) {
                                        case -1449877679: {
                                            listenerState = "\u06e6\u06d8\u06e5\u06d7\u06da\u06dc\u06d8\u06e2\u06e0\u06d6\u06d8\u06e2\u06db\u06e6\u06e1\u06d6\u06d7\u06e7\u06d8\u06eb\u06e7\u06e8\u06da\u06d8\u06e1\u06e2\u06e4\u06df\u06df\u06e7\u06e4\u06e0";
                                            continue;
                                        }
                                        case 842345604: {
                                            checkState = "\u06e8\u06ec\u06e6\u06d8\u06d9\u06ec\u06d8\u06da\u06e0\u06e2\u06d8\u06db\u06e7\u06e2\u06e5\u06e6\u06d8\u06e1\u06e1\u06e8\u06df\u06d8\u06e5\u06e5\u06e1\u06d6\u06d7\u06e0\u06eb\u06da\u06e5\u06df\u06eb\u06e4\u06e8\u06db\u06ec\u06df";
                                            continue check;
                                        }
                                        case 862505754: {
                                            checkState = "\u06d8\u06dc\u06e5\u06d8\u06d8\u06d7\u06db\u06df\u06d6\u06e5\u06d8\u06db\u06d8\u06e1\u06d8\u06e7\u06d8\u06e5\u06e8\u06eb\u06eb\u06d7\u06e1\u06df\u06df\u06e0\u06ec\u06e8\u06e2\u06e2\u06d7\u06e5\u06d8\u06e0\u06e5\u06d7\u06e4\u06e8\u06eb";
                                            continue check;
                                        }
                                        case 1455663951: {
                                            // Views with and without a listener take different
                                            // next states, so countDownFinish is reached only by the
                                            // path this check selects.
                                            if (CountDownTextView.getListener(this.countDownView) != null) {
                                                listenerState = "\u06d6\u06d9\u06d8\u06d9\u06da\u06e5\u06d8\u06e0\u06e7\u06e1\u06d8\u06e8\u06e0\u06db\u06e6\u06d7\u06ec\u06d6\u06e1\u06e8\u06d8\u06ec\u06d6\u06d8\u06e8\u06e0\u06dc\u06df\u06df\u06e5\u06d8\u06d6\u06d9\u06da\u06d9\u06e2\u06d7\u06d9\u06d8\u06e0";
                                                continue;
                                            }
                                            listenerState = "\u06e7\u06df\u06e6\u06d8\u06db\u06e0\u06d8\u06d8\u06df\u06ec\u06d7\u06d6\u06e8\u06e6\u06d8\u06df\u06ec\u06d8\u06ec\u06e8\u06d9\u06da\u06e8\u06e8\u06e4\u06e2\u06da\u06d6\u06e2\u06dc\u06da\u06e8\u06ec\u06eb\u06ec\u06d7\u06e2\u06da\u06dc\u06d8\u06da\u06db\u06e8\u06ec\u06da";
                                            continue;
                                        }
                                        default: {
                                            continue;
                                        }
                                    }
                                }
                            }
                            case -893538631: {
                                checkState = "\u06e8\u06eb\u06d6\u06d8\u06d9\u06e0\u06e7\u06d8\u06e2\u06e2\u06e8\u06e1\u06df\u06e5\u06e0\u06d6\u06d8\u06d8\u06e5\u06d7\u06e6\u06db\u06d7\u06e5\u06d8\u06e5\u06e5\u06eb\u06da\u06e1\u06d8\u06d6\u06ec\u06e7\u06e8\u06e5\u06e5\u06d8\u06eb\u06e6\u06d7\u06d9\u06e5\u06e5";
                                continue;
                            }
                            case 774800006: {
                                // This assigns the same next state as after the listener call, so
                                // this path rejoins the outer loop at that point.
                                state = "\u06e2\u06e0\u06e6\u06d8\u06db\u06d8\u06d6\u06da\u06d6\u06d8\u06e8\u06ec\u06e8\u06d8\u06eb\u06e1\u06d8\u06eb\u06ec\u06e6\u06d8\u06d7\u06e8\u06d6\u06da\u06e7\u06e5\u06e5\u06e5\u06d8\u06e7\u06db\u06e1\u06e5\u06d9\u06dc\u06eb\u06ec\u06d9\u06d8\u06d8\u06da\u06e5\u06e0\u06eb\u06e2\u06df\u06da\u06e1\u06d8\u06d8\u06df\u06d8\u06e8\u06d8\u06e4\u06e1\u06d6\u06d8";
                                continue outer;
                            }
                            case 1668040549: {
                                state = "\u06d6\u06dc\u06e6\u06e5\u06dc\u06e1\u06e1\u06df\u06e4\u06e1\u06eb\u06e2\u06da\u06d7\u06da\u06d6\u06df\u06e8\u06d8\u06e8\u06d9\u06e2\u06d8\u06ec\u06e1\u06eb\u06da\u06e8\u06e2\u06e7\u06d8\u06e5\u06d7\u06d7\u06da\u06e1\u06dc\u06d8\u06d6\u06e5\u06e0\u06e7\u06e8\u06e0\u06e7\u06e1\u06df\u06e2\u06e8\u06eb";
                                continue outer;
                            }
                            default: {
                                continue;
                            }
                        }
                    }
                }
                default: {
                    continue;
                }
            }
        }
    }
    
    @Override
    public void onTick(final long millisUntilFinished) {
        CountDownTextView view = null;
        String state = "\u06da\u06e1\u06d8\u06da\u06e5\u06da\u06e2\u06db\u06d9\u06d8\u06e5\u06d7\u06e6\u06e6\u06eb\u06db\u06ec\u06da\u06e4\u06db\u06e5\u06d8\u06e8\u06e0\u06e6\u06e4\u06df\u06d7\u06ec\u06d6\u06dc\u06d8\u06dc\u06da\u06e6\u06d8\u06db\u06e8\u06e7";
        while (true) {
            // The same state-string scheme as onFinish, with its own mixing constants. An
            // unmatched hash spins forever in default.
            switch (state.hashCode() ^ 0x17 ^ 0x1AA ^ 0x22A ^ 0x4888F353) {
                case -1981958153: {
                    // The int cast keeps milliseconds only up to Integer.MAX_VALUE, about 24.8
                    // days. A longer remaining time does not fit.
                    CountDownTextView.setRemainingTime(this.countDownView, (int)millisUntilFinished);
                    state = "\u06db\u06d9\u06d7\u06e8\u06d9\u06da\u06d8\u06dc\u06e0\u06d9\u06e1\u06df\u06e0\u06e2\u06dc\u06d8\u06e1\u06e1\u06df\u06db\u06dc\u06e2\u06e0\u06e2\u06d8\u06da\u06dc\u06d8\u06e4\u06e8\u06e7\u06d8";
                    continue;
                }
                case -1319165822: {
                    state = "\u06eb\u06db\u06e2\u06e1\u06e0\u06e8\u06e0\u06d7\u06eb\u06d7\u06d6\u06d9\u06d6\u06e7\u06e5\u06d8\u06df\u06d7\u06d7\u06db\u06eb\u06dc\u06e2\u06e6\u06e4\u06e2\u06e0\u06eb\u06db\u06d9\u06d9\u06e2\u06d8\u06dc\u06df\u06d7\u06d7\u06e4\u06dc\u06eb\u06eb\u06e5\u06d8\u06d6\u06e0\u06d9\u06dc\u06e5\u06e4\u06d7\u06e5\u06e8\u06e4\u06ec\u06e5";
                    continue;
                }
                case -1174594382: {
                    // This requests a redraw so the new remaining time and ratio appear on screen.
                    // Without it the view keeps showing the previous tick until something else
                    // invalidates it.
                    this.countDownView.invalidate();
                    state = "\u06e2\u06e5\u06dc\u06d8\u06dc\u06d9\u06e0\u06df\u06df\u06ec\u06e6\u06da\u06e1\u06d8\u06dc\u06e6\u06e4\u06e5\u06e7\u06eb\u06ec\u06e0\u06da\u06d8\u06dc\u06e5\u06e6\u06e2\u06da\u06e4\u06e0\u06d6\u06d8\u06e6\u06e4\u06ec\u06e4\u06e4\u06e5\u06d6\u06d8\u06d6\u06e5\u06d7\u06e1\u06ec\u06d8\u06dc\u06e5";
                    continue;
                }
                case -554855838: {
                    state = "\u06d8\u06db\u06e6\u06df\u06e8\u06d7\u06db\u06eb\u06e1\u06d9\u06d7\u06d8\u06d8\u06d8\u06d8\u06e8\u06d8\u06e0\u06d7\u06e2\u06e1\u06e1\u06e1\u06eb\u06ec\u06d8\u06d9\u06d6\u06e1\u06d7\u06e2\u06eb\u06e2\u06e1\u06d9\u06ec\u06e1";
                    continue;
                }
                case -512925916: {
                    // The view is aliased here because the ratio step below reads remaining time
                    // and sets the ratio through this local.
                    view = this.countDownView;
                    state = "\u06e6\u06e8\u06db\u06db\u06d8\u06d7\u06e8\u06e2\u06e2\u06d8\u06df\u06e0\u06df\u06e1\u06d8\u06e8\u06e5\u06e5\u06d8\u06dc\u06da\u06e1\u06d8\u06e6\u06e2\u06e6\u06d8\u06e4\u06e7\u06e5\u06d7\u06eb\u06d8\u06d8\u06da\u06e2\u06ec\u06e5\u06db\u06da\u06e5\u06d6\u06e6\u06ec\u06e4\u06e6\u06d7\u06d7\u06d6\u06d6\u06e1\u06d6";
                    continue;
                }
                case -344825662: {
                    return;
                }
                case 389596073: {
                    // The float cast forces floating-point division, so 30000 remaining of 60000
                    // total gives 0.5 instead of an integer 0. A total of zero gives Infinity or
                    // NaN, not an exception.
                    CountDownTextView.setProgressRatio(view, (float)CountDownTextView.getRemainingTime(view) / CountDownTextView.getTotalTime(this.countDownView));
                    state = "\u06da\u06d7\u06e7\u06e6\u06e1\u06dc\u06e4\u06e2\u06ec\u06e8\u06db\u06e1\u06d8\u06d6\u06e2\u06d7\u06e8\u06e2\u06eb\u06d6\u06e5\u06dc\u06eb\u06e7\u06e6\u06df\u06eb\u06e7\u06e1\u06eb\u06e6\u06d8\u06e2\u06e5\u06e7\u06d8\u06e7\u06eb\u06d8\u06e5\u06e2\u06d7\u06d9\u06e8\u06e8\u06e0\u06e1\u06eb\u06d8\u06db\u06d7";
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
    }
}
