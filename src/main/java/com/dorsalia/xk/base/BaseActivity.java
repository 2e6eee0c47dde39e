/*
 * Base class for app screens that builds each screen from a LayoutId annotation on its concrete
 * subclass. onCreate runs a loop that switches on a state string's hash; each case does one setup
 * step and picks the next state. The steps call super.onCreate, look up the annotation and store
 * it, set both self-reference fields, set the content view, and call initData and initView. They
 * end in a normal return or in a thrown RuntimeException. The stored layoutId field is shared with
 * attachLayoutRes, and the public init methods forward to empty protected hooks for subclasses to
 * override.
 */
package com.dorsalia.xk.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.LayoutId;
import com.StringDecoder;

/**
 * Abstract, so only annotated subclasses are meant to be created; it adds the layout lookup and
 * hook calls on top of AppCompatActivity.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Holds the annotation read from the runtime class in onCreate; it stays null until that step
     * runs, and attachLayoutRes reads it.
     */
    public LayoutId layoutId;

    /**
     * Set to this during onCreate, so subclasses get the activity typed as Activity without a
     * cast.
     */
    public Activity activity;

    /**
     * Also set to this during onCreate; it gives the same object typed as Context.
     */
    public Context context;

    // Subclasses must carry a @LayoutId annotation; the layout it names becomes the content view.
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Current position in the setup sequence; each case replaces it with a new string, and
        // that string's hash selects the next case.
        String state = "\u06e7\u06e7\u06d6\u06da\u06e1\u06e5\u06d8\u06e1\u06e1\u06dc\u06d8\u06dc\u06d6\u06e7\u06e2\u06e0\u06e8\u06d7\u06e0\u06e8\u06d8\u06da\u06e7\u06d9\u06e2\u06e2\u06d6\u06d8\u06d8\u06d8\u06e0\u06e6\u06e8\u06e1\u06d8\u06d9\u06e1\u06e7\u06d8\u06db\u06eb\u06da\u06dc\u06e0\u06e0\u06e2\u06ec\u06dc\u06d8\u06e8\u06eb\u06d8\u06e6\u06d9\u06e6";
        // Local copy of the looked-up annotation; it starts null so the null check in the nested
        // block can tell whether the lookup found anything.
        LayoutId layoutId = null;
        outer:
        while (true) {
            // The dispatch key is the state string's hashCode XORed with fixed constants, and each
            // case label is one such key; a key that matches no label goes to default, which
            // re-enters the loop.
            switch (state.hashCode() ^ 0x2a2 ^ 0x17e ^ 0x208 ^ 0x394edb0) {
                case 1010359631:
                    // Publishes the local annotation to the field, so attachLayoutRes can read it
                    // after onCreate.
                    this.layoutId = layoutId;
                    state = "\u06d9\u06d7\u06d6\u06d8\u06df\u06eb\u06ec\u06e6\u06e8\u06e7\u06e2\u06e0\u06d9\u06d9\u06e8\u06d8\u06e8\u06e2\u06ec\u06e6\u06e0\u06ec\u06e4\u06e0\u06d8\u06e8\u06e1\u06ec\u06e2\u06e7\u06df\u06d6\u06e5\u06d6\u06e1\u06d7\u06df\u06ec\u06d7\u06d7\u06e8\u06e0\u06d8\u06db\u06e6\u06da\u06d9\u06e0\u06df\u06ec\u06d8\u06d8\u06e6\u06e1\u06e8";
                    continue;
                case -952488160:
                    // getClass() is the concrete subclass, so its annotation is read rather than
                    // one on BaseActivity; getAnnotation returns null when that class has none.
                    layoutId = getClass().getAnnotation(LayoutId.class);
                    state = "\u06d7\u06dc\u06e8\u06d8\u06e1\u06e0\u06dc\u06da\u06df\u06e6\u06d8\u06df\u06e0\u06e5\u06d9\u06e4\u06ec\u06df\u06ec\u06e1\u06d8\u06d7\u06ec\u06e7\u06e1\u06e1\u06e7\u06d8\u06e7\u06d6\u06db\u06e0\u06d8\u06ec";
                    continue;
                case 1461011287:
                    this.activity = this;
                    state = "\u06d8\u06db\u06df\u06d7\u06d6\u06e1\u06d8\u06e6\u06e2\u06e1\u06e1\u06ec\u06e8\u06e2\u06df\u06e2\u06d9\u06db\u06e8\u06e7\u06e2\u06e2\u06e5\u06dc\u06e1\u06d8\u06e8\u06da\u06d6\u06d8\u06da\u06df\u06e7";
                    continue;
                case -1793507608:
                    this.context = this;
                    state = "\u06e0\u06da\u06e5\u06d8\u06ec\u06e0\u06e2\u06ec\u06e0\u06e2\u06d9\u06dc\u06d8\u06d8\u06dc\u06df\u06dc\u06d8\u06e4\u06dc\u06dc\u06df\u06eb\u06dc\u06d8\u06eb\u06dc\u06e8\u06d8\u06e8\u06e2\u06e1\u06d8\u06df\u06ec\u06eb\u06e4\u06e0\u06e2\u06e0\u06d7\u06e6\u06d8\u06e8\u06e4\u06e4\u06d7\u06eb\u06dc\u06e4\u06e7\u06df\u06e7\u06d8\u06e0\u06dc\u06eb\u06e6\u06db\u06e0\u06dc";
                    continue;
                case 294197832:
                    // AppCompatActivity requires its own onCreate to run before the content view
                    // is set.
                    super.onCreate(savedInstanceState);
                    state = "\u06e0\u06db\u06e8\u06d8\u06da\u06e8\u06e1\u06e4\u06e4\u06e1\u06d8\u06dc\u06d6\u06e0\u06e5\u06eb\u06dc\u06d8\u06db\u06db\u06da\u06da\u06d9\u06db\u06da\u06d6\u06d9\u06eb\u06e1\u06d8\u06ec\u06d6\u06d8\u06dc\u06e6\u06d8\u06d8\u06e8\u06ec\u06e1\u06e1\u06e8\u06e8\u06d9\u06e1\u06e5\u06d8\u06d8\u06e5\u06d6\u06d8\u06e8\u06eb\u06e6\u06d6\u06e8\u06d6\u06d8\u06e8\u06e0\u06e5";
                    continue;
                case 704649161:
                    state = "\u06eb\u06df\u06e0\u06df\u06e6\u06e2\u06d8\u06db\u06dc\u06d8\u06e6\u06e7\u06e0\u06e6\u06e8\u06e5\u06e5\u06ec\u06e7\u06d8\u06eb\u06e5\u06d8\u06ec\u06e1\u06ec\u06e2\u06eb\u06e1\u06e4\u06d9\u06d8\u06d8\u06df\u06eb\u06d8\u06ec\u06d6";
                    continue;
                case 65846050:
                    // Passes the saved-state bundle through, which is null on a first launch.
                    initData(savedInstanceState);
                    state = "\u06db\u06e1\u06e5\u06d8\u06e0\u06e2\u06dc\u06ec\u06ec\u06ec\u06e7\u06e1\u06d8\u06df\u06e2\u06ec\u06e6\u06df\u06db\u06eb\u06ec\u06e1\u06db\u06e6\u06e5\u06d8\u06e6\u06e6\u06d6\u06e4\u06e5\u06da";
                    continue;
                case -234939848:
                    state = "\u06dc\u06d8\u06e8\u06d8\u06da\u06d7\u06d8\u06d8\u06d7\u06e0\u06e1\u06d8\u06e0\u06e0\u06e4\u06ec\u06db\u06e8\u06e1\u06dc\u06e5\u06dc\u06df\u06da\u06db\u06e7\u06eb\u06e0\u06eb\u06d8\u06e7\u06eb\u06dc\u06d7\u06e5\u06dc\u06da\u06db\u06d8\u06e4\u06ec\u06e8\u06d7\u06db\u06e7\u06e6\u06d6\u06d8\u06e8\u06db\u06e1\u06e8\u06e8\u06e0\u06d9\u06d8\u06db";
                    continue;
                case -349948793:
                    // Dereferences the local annotation and uses its layoutId() element as the
                    // layout resource id; it needs the lookup to have found a non-null annotation.
                    setContentView(layoutId.layoutId());
                    state = "\u06e0\u06e6\u06db\u06df\u06d9\u06d8\u06dc\u06e1\u06e4\u06dc\u06d7\u06da\u06e5\u06e6\u06d7\u06e4\u06eb\u06e0\u06e2\u06e0\u06e1\u06d8\u06e7\u06d9\u06e6\u06d9\u06e5\u06d6\u06e8\u06dc\u06d6\u06d8\u06eb\u06e8\u06df\u06d9\u06db\u06d8\u06e1\u06e7\u06d6\u06d8\u06e1\u06e1\u06ec";
                    continue;
                case -508275417:
                    // Lets subclass hooks look up and configure views.
                    initView();
                    state = "\u06db\u06d6\u06eb\u06e8\u06e7\u06e8\u06d7\u06e2\u06d9\u06e2\u06df\u06da\u06eb\u06d6\u06e2\u06d7\u06e7\u06d6\u06e8\u06d6\u06e4\u06e0\u06da\u06d6\u06d6\u06db\u06e6\u06d8\u06e2\u06d8\u06e1\u06df\u06e5\u06dc\u06e5\u06ec";
                    continue;
                case 501451060:
                    // The message is produced by StringDecoder at throw time; this exception ends
                    // onCreate and propagates to the caller.
                    throw new RuntimeException(StringDecoder.decode("GQoVBh0IGh47Bg8JAgZODgtJDxoHDQ=="));
                case -1179388015:
                    // The only path that leaves the loop normally.
                    return;
                case -1928503948: {
                    // Nested block with its own state string and loop; it hands control back to
                    // the outer loop by assigning state and using continue outer.
                    String middleState = "\u06d7\u06eb\u06e5\u06d8\u06ec\u06e7\u06e5\u06da\u06d6\u06e5\u06dc\u06d6\u06e7\u06d8\u06e8\u06e2\u06e7\u06df\u06d7\u06db\u06e1\u06d7\u06dc\u06d8\u06e2\u06eb\u06e6\u06d8\u06da\u06e2\u06d6\u06d8\u06e0\u06e0\u06d6\u06eb\u06e5\u06df\u06e8\u06d9\u06dc\u06d8\u06e1\u06eb\u06e6\u06e6\u06e1\u06e5\u06eb\u06e5\u06ec\u06e7\u06e5\u06e1\u06d8";
                    middle:
                    while (true) {
                        // Same hash-dispatch scheme as the outer switch, with a different XOR
                        // constant.
                        switch (middleState.hashCode() ^ 0x3dcfac4) {
                            case -1455350637:
                                state = "\u06d7\u06e8\u06d9\u06e1\u06e2\u06e5\u06e5\u06e6\u06e7\u06d8\u06d9\u06d9\u06d6\u06d8\u06d7\u06df\u06e1\u06eb\u06d7\u06dc\u06d8\u06eb\u06d8\u06e8\u06d8\u06db\u06d7\u06d9\u06dc\u06df\u06eb\u06e4\u06e8\u06d9\u06e0\u06d6\u06e0\u06dc\u06e6\u06d8\u06dc\u06db\u06db\u06e0\u06e4\u06e8\u06d8";
                                continue outer;
                            case -362259813: {
                                String checkState = "\u06d8\u06e1\u06d8\u06d8\u06dc\u06db\u06eb\u06eb\u06da\u06e4\u06e7\u06e6\u06e8\u06d8\u06e2\u06e5\u06d8\u06d8\u06e5\u06e4\u06d8\u06d8\u06e4\u06d8\u06e2\u06dc\u06e7\u06d8\u06d7\u06e1\u06e6\u06d8\u06d7\u06eb";
                                while (true) {
                                    // Innermost dispatch; break here leaves only the switch, so
                                    // the while loop re-dispatches on the new checkState.
                                    switch (checkState.hashCode() ^ 0x1a07078c) {
                                        case -1564314070:
                                            checkState = "\u06eb\u06e4\u06d7\u06d8\u06e2\u06e7\u06e1\u06dc\u06e6\u06df\u06df\u06e7\u06e0\u06e8\u06e0\u06e1\u06d6\u06e5\u06d8\u06e4\u06d9\u06d8\u06d8\u06dc\u06e8\u06e8\u06e6\u06e7\u06d8\u06d9\u06e1\u06e8\u06df\u06da\u06e1\u06d8\u06e4\u06e6\u06e6\u06d8";
                                            continue;
                                        case 414152574:
                                            // Branches on whether the annotation lookup succeeded,
                                            // sending a present and a missing annotation down
                                            // different state paths.
                                            if (layoutId != null) {
                                                checkState = "\u06d7\u06e5\u06e5\u06d8\u06e8\u06d6\u06e4\u06e6\u06df\u06e1\u06e2\u06e5\u06d9\u06e8\u06e7\u06dc\u06d8\u06e6\u06e8\u06e4\u06da\u06ec\u06dc\u06d8\u06eb\u06dc\u06d8\u06e6\u06ec\u06e5\u06d8\u06e5\u06db\u06e8\u06ec\u06e0\u06da\u06e6\u06e5\u06e7";
                                                break;
                                            } else {
                                                checkState = "\u06e0\u06e8\u06df\u06e5\u06dc\u06e8\u06d8\u06eb\u06ec\u06da\u06e0\u06e0\u06da\u06e6\u06da\u06d6\u06e8\u06e6\u06d8\u06eb\u06d7\u06e5\u06d8\u06df\u06e5\u06e7\u06da\u06e0\u06e6\u06d8\u06e8\u06e4\u06e2";
                                                break;
                                            }
                                        case -1441243491:
                                            middleState = "\u06df\u06dc\u06e4\u06e0\u06e1\u06d6\u06d8\u06d9\u06d8\u06e6\u06d8\u06e1\u06e7\u06e8\u06d8\u06dc\u06d8\u06d9\u06d7\u06e2\u06e1\u06d8\u06e6\u06d9\u06d7\u06d6\u06d6\u06d8\u06d8\u06ec\u06e0\u06e6\u06dc\u06e2\u06e8\u06e5\u06e0\u06e7\u06d6\u06e0\u06df\u06e2\u06e2\u06e1\u06e7\u06d7\u06d9\u06d6\u06d8\u06d9\u06e0\u06e6\u06e1\u06e2\u06dc\u06e1";
                                            continue middle;
                                        case -1074170833:
                                            middleState = "\u06d6\u06e0\u06d8\u06d8\u06da\u06df\u06df\u06df\u06e0\u06e8\u06d8\u06e6\u06e4\u06da\u06db\u06df\u06e2\u06e4\u06e6\u06e2\u06d8\u06df\u06d6\u06e4\u06e8\u06e4\u06da\u06e4\u06db\u06e8\u06d8\u06e4\u06e8\u06d7\u06d7\u06e7\u06dc\u06ec\u06d6\u06d6\u06e1\u06e6\u06d8\u06e1\u06dc\u06d8\u06d8\u06e6\u06da\u06dc\u06d8\u06e8\u06e8\u06e7\u06e5\u06e0\u06e5\u06d8";
                                            continue middle;
                                        default:
                                            continue;
                                    }
                                }
                            }
                            case 1295487528:
                                middleState = "\u06e0\u06ec\u06dc\u06df\u06e2\u06e2\u06df\u06e4\u06e2\u06e0\u06df\u06da\u06d7\u06db\u06e7\u06e2\u06d8\u06eb\u06e1\u06da\u06dc\u06d8\u06e0\u06df\u06e1\u06d8\u06e2\u06e7\u06d9\u06d8\u06e8\u06e6\u06d8\u06d7\u06d7\u06db\u06e5\u06e5\u06d8\u06e5\u06e8\u06d6\u06db\u06da\u06d7";
                                continue;
                            case 1409661738:
                                state = "\u06da\u06e7\u06e6\u06e4\u06df\u06e5\u06d8\u06d7\u06df\u06d9\u06e8\u06e1\u06eb\u06e2\u06e8\u06e1\u06df\u06e2\u06df\u06db\u06d8\u06da\u06ec\u06e6\u06da\u06ec\u06e7\u06d9\u06d8\u06e4\u06e1";
                                continue outer;
                            default:
                                continue;
                        }
                    }
                }
                // Unmatched outer keys re-enter the loop with state unchanged.
                default:
                    continue;
            }
        }
    }

    /**
     * Calls the two hooks in this order, so an override of initViews can use whatever an override
     * of initFindViewById stored.
     */
    public void initView() {
        initFindViewById();
        initViews();
    }

    /**
     * Drops the bundle and forwards to the no-argument hook; a subclass that needs saved state
     * overrides this overload instead.
     */
    public void initData(@Nullable Bundle savedInstanceState) {
        initData();
    }

    /**
     * The layout named by the LayoutId annotation.
     */
    protected int attachLayoutRes() {
        // Reads the field set in onCreate, so calling this before that step stores the annotation
        // dereferences null.
        return layoutId.layoutId();
    }

    /**
     * Empty by default; overrides run first inside initView.
     */
    protected void initFindViewById() {
    }

    /**
     * Empty by default; overrides run after initFindViewById.
     */
    protected void initViews() {
    }

    /**
     * Empty by default; reached through initData(Bundle) unless a subclass overrides that
     * overload.
     */
    protected void initData() {
    }

    /**
     * Makes toolbar this activity's action bar.
     */
    public void setupToolbar(Toolbar toolbar) {
        // The toolbar must already be in the inflated layout, so call this after the content view
        // is set, for example from an initView hook.
        setSupportActionBar(toolbar);
    }
}
