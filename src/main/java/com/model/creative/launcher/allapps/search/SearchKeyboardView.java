/*
 * An on-screen letter keypad for the all-apps search: each key press rebuilds the text of a
 * sibling EditText and tells the paged apps view to enter or leave search mode. init must run
 * before any other call, and only once the view has a parent, because it looks up the keys and the
 * sibling search views that every other method dereferences. Whether the extra quick-keyboard
 * panel is shown is stored in SettingData; enterSearch, exitSearch and the up key write it, and
 * init and enterSearch read it back to choose the panel's visibility and background. removeSearch
 * hides the keypad and puts the static search label back.
 */
package com.model.creative.launcher.allapps.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.model.creative.launcher.AppsCustomizePagedView;
import com.model.creative.launcher.AppsCustomizeTabHost;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.setting.data.SettingData;

public class SearchKeyboardView extends LinearLayout implements View.OnClickListener {

    private ImageButton mPound;
    private ImageButton mDelete;
    /**
     * Public so callers can check or toggle the up key directly; exitSearch also reads its
     * visibility to decide whether to hide the quick panel.
     */
    public ImageButton mUp;
    private ImageButton mDown;
    private EditText mEditTextView;
    private TextView mSearchTextView;
    private ImageView mSearchLogoView;
    private AppsCustomizePagedView mAppsPagedView;
    private ImageButton letterKeyA, letterKeyB, letterKeyC, letterKeyD;
    private ImageButton letterKeyE, letterKeyF, letterKeyG, letterKeyH;
    private ImageButton letterKeyI, letterKeyJ, letterKeyK, letterKeyL;
    private ImageButton letterKeyM, letterKeyN, letterKeyO, letterKeyP;
    private ImageButton letterKeyQ, letterKeyR, letterKeyS, letterKeyT;
    private ImageButton letterKeyU, letterKeyV, letterKeyW, letterKeyX;
    private ImageButton letterKeyY, letterKeyZ;

    /**
     * Held only to be cast to AppsCustomizeTabHost for isColorBarVisible, so the object passed to
     * init must be that class or the cast throws.
     */
    private OnColorBarChangeListener mOnColorBarChangeListener;
    public View mSearchKeyboard;
    private View mFirstLine, mSecondLine, mThirdLine;
    public LinearLayout mQuickKeyboard;
    /**
     * Set by the pound key and cleared again before the same onClick call returns, so it never
     * carries over between presses.
     */
    private boolean mClickPound = false;

    public SearchKeyboardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchKeyboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Needs the parent attached, since the sibling lookups below cast getParent() to ViewGroup;
     * called with no parent this throws on that cast.
     */
    public final void init(AppsCustomizePagedView pagedView,
            OnColorBarChangeListener onColorBarChangeListener) {
        mOnColorBarChangeListener = onColorBarChangeListener;
        mSearchKeyboard = findViewById(R.id.search_keyboard);
        mQuickKeyboard = findViewById(R.id.quick_key_board);
        letterKeyA = findViewById(R.id.al_keyboard_a);
        letterKeyB = findViewById(R.id.al_keyboard_b);
        letterKeyC = findViewById(R.id.al_keyboard_c);
        letterKeyD = findViewById(R.id.al_keyboard_d);
        letterKeyE = findViewById(R.id.al_keyboard_e);
        letterKeyF = findViewById(R.id.al_keyboard_f);
        letterKeyG = findViewById(R.id.al_keyboard_g);
        letterKeyH = findViewById(R.id.al_keyboard_h);
        letterKeyI = findViewById(R.id.al_keyboard_i);
        letterKeyJ = findViewById(R.id.al_keyboard_j);
        letterKeyK = findViewById(R.id.al_keyboard_k);
        letterKeyL = findViewById(R.id.al_keyboard_l);
        letterKeyM = findViewById(R.id.al_keyboard_m);
        letterKeyN = findViewById(R.id.al_keyboard_n);
        letterKeyO = findViewById(R.id.al_keyboard_o);
        letterKeyP = findViewById(R.id.al_keyboard_p);
        letterKeyQ = findViewById(R.id.al_keyboard_q);
        letterKeyR = findViewById(R.id.al_keyboard_r);
        letterKeyS = findViewById(R.id.al_keyboard_s);
        letterKeyT = findViewById(R.id.al_keyboard_t);
        letterKeyU = findViewById(R.id.al_keyboard_u);
        letterKeyV = findViewById(R.id.al_keyboard_v);
        letterKeyW = findViewById(R.id.al_keyboard_w);
        letterKeyX = findViewById(R.id.al_keyboard_x);
        letterKeyY = findViewById(R.id.al_keyboard_y);
        letterKeyZ = findViewById(R.id.al_keyboard_z);
        mDown = findViewById(R.id.al_keyboard_down);
        mUp = findViewById(R.id.al_keyboard_up);
        mPound = findViewById(R.id.al_keyboard_pound);
        mDelete = findViewById(R.id.al_keyboard_delete);
        mFirstLine = findViewById(R.id.al_keyboard_first_line);
        mSecondLine = findViewById(R.id.al_keyboard_second_line);
        mThirdLine = findViewById(R.id.al_keyboard_third_line);

        letterKeyA.setOnClickListener(this);
        letterKeyB.setOnClickListener(this);
        letterKeyC.setOnClickListener(this);
        letterKeyD.setOnClickListener(this);
        letterKeyE.setOnClickListener(this);
        letterKeyF.setOnClickListener(this);
        letterKeyG.setOnClickListener(this);
        letterKeyH.setOnClickListener(this);
        letterKeyI.setOnClickListener(this);
        letterKeyJ.setOnClickListener(this);
        letterKeyK.setOnClickListener(this);
        letterKeyL.setOnClickListener(this);
        letterKeyM.setOnClickListener(this);
        letterKeyN.setOnClickListener(this);
        letterKeyO.setOnClickListener(this);
        letterKeyP.setOnClickListener(this);
        letterKeyQ.setOnClickListener(this);
        letterKeyR.setOnClickListener(this);
        letterKeyS.setOnClickListener(this);
        letterKeyT.setOnClickListener(this);
        letterKeyU.setOnClickListener(this);
        letterKeyV.setOnClickListener(this);
        letterKeyW.setOnClickListener(this);
        letterKeyX.setOnClickListener(this);
        letterKeyY.setOnClickListener(this);
        letterKeyZ.setOnClickListener(this);
        mDown.setOnClickListener(this);
        mUp.setOnClickListener(this);
        mPound.setOnClickListener(this);
        mDelete.setOnClickListener(this);

        // Gives the first child a fixed dark opaque background behind the keys.
        getChildAt(0).setBackgroundColor(0xFF2b2b2b);

        mSearchTextView = ((ViewGroup) getParent()).findViewById(R.id.search_text);
        mSearchLogoView = ((ViewGroup) getParent()).findViewById(R.id.all_apps_search_icon);
        mEditTextView = ((ViewGroup) getParent()).findViewById(R.id.all_apps_search);

        mAppsPagedView = pagedView;
        // Letters are appended in lower case in onClick, so this only changes how the text is
        // displayed, not the string the search reads.
        mEditTextView.setAllCaps(true);
        setFocusable(true);

        // Long-pressing delete empties the field directly without going through onClick, so the
        // paged view's removeSearch is not called from here.
        mDelete.setOnLongClickListener(
                new OnLongClickListener() {
                    @Override
                    public final boolean onLongClick(View v) {
                        mEditTextView.setText("");
                        return true;
                    }
                });

        // Setting off: hide the quick panel and clear the keypad background to transparent; the
        // down key is hidden only when the colour bar is not visible, and is otherwise left as it
        // was.
        if (!SettingData.getQuickKeyboard(getContext())) {
            mQuickKeyboard.setVisibility(GONE);
            if (!((AppsCustomizeTabHost) mOnColorBarChangeListener).isColorBarVisible()) {
                mDown.setVisibility(GONE);
            }
            mSearchKeyboard.setBackgroundColor(0);
        } else {
            mQuickKeyboard.setVisibility(VISIBLE);
            mUp.setVisibility(GONE);
            if (!((AppsCustomizeTabHost) mOnColorBarChangeListener).isColorBarVisible()) {
                mDown.setVisibility(VISIBLE);
            }
            mSearchKeyboard.setBackgroundResource(R.drawable.keyboard_bg);
        }
    }

    /**
     * A value of 0 equals View.VISIBLE; only then is the quick panel forced on, the setting saved
     * as true and the static label and logo swapped for the edit field. Any other value just shows
     * the keypad, focuses the field and applies the stored setting.
     */
    public final void enterSearch(int visible) {
        if (visible == 0) {
            mQuickKeyboard.setVisibility(VISIBLE);
            mUp.setVisibility(GONE);
            mDown.setVisibility(VISIBLE); // the panel's last row shows in each style, the N style's colour sort too
            mSearchKeyboard.setBackgroundResource(R.drawable.keyboard_bg);

            SettingData.setQuickKeyboard(getContext(), true);

            mSearchTextView.setVisibility(GONE);
            mSearchLogoView.setVisibility(View.GONE);
            mEditTextView.setVisibility(View.VISIBLE);
        }
        setVisibility(VISIBLE);
        mEditTextView.requestFocus();
        // Reapplies the stored setting; after the 0 case above has saved true, the else branch
        // always runs and simply repeats the visible-panel state.
        if (!SettingData.getQuickKeyboard(getContext())) {
            mQuickKeyboard.setVisibility(GONE);
            if (!((AppsCustomizeTabHost) mOnColorBarChangeListener).isColorBarVisible()) {
                mDown.setVisibility(GONE);
            }
            mSearchKeyboard.setBackgroundColor(0);
        } else {
            mQuickKeyboard.setVisibility(VISIBLE);
            mUp.setVisibility(GONE);
            if (!((AppsCustomizeTabHost) mOnColorBarChangeListener).isColorBarVisible()) {
                mDown.setVisibility(VISIBLE);
            }
            mSearchKeyboard.setBackgroundResource(R.drawable.keyboard_bg);
        }
    }

    /**
     * The visibility swap and text clearing happen only when the keypad is showing, but the paged
     * view's removeSearch is called every time.
     */
    public final void removeSearch() {

        if (getVisibility() != View.GONE) {
            setVisibility(GONE);
            mEditTextView.setVisibility(GONE);
            mSearchTextView.setVisibility(View.VISIBLE);

            // The logo is null-checked here but not in onClick or enterSearch, which assume init
            // found it.
            if (mSearchLogoView != null) {
                mSearchLogoView.setVisibility(View.VISIBLE);
            }

            mEditTextView.setText("");
        }
        if (mAppsPagedView != null) {
            mAppsPagedView.removeSearch();
        }
    }

    /**
     * Hides the quick panel when the setting is on or the up key is hidden; for example, with the
     * setting off and the up key visible the panel keeps its current state. The setting is saved
     * as false in every case, and the up and down keys keep their visibility.
     */
    public final void exitSearch() {

        if (SettingData.getQuickKeyboard(getContext()) || (mUp.getVisibility() == View.GONE)) {
            mQuickKeyboard.setVisibility(GONE);
            mSearchKeyboard.setBackgroundColor(0);
        }
        SettingData.setQuickKeyboard(getContext(), false);
    }

    @Override
    public final void onClick(View v) {
        // Presses before init has found the edit field are ignored.
        if (mEditTextView == null) {
            return;
        }

        // The first key press reveals and focuses the edit field in place of the static label.
        if (mEditTextView.getVisibility() != VISIBLE) {
            mEditTextView.setVisibility(View.VISIBLE);
            mEditTextView.requestFocus();
            mSearchTextView.setVisibility(GONE);
            mSearchLogoView.setVisibility(GONE);
        }

        String serachText = mEditTextView.getText().toString();

        // a lone "#" is the pound-key marker, not typed text
        if (serachText.equals("#")) {
            serachText = "";
        }

        // Typing after the pound key replaces the marker: text "#" plus a press of g becomes "g",
        // not "#g".
        StringBuilder searchStr = new StringBuilder(serachText);

        int id = v.getId();

        if (id == R.id.al_keyboard_a) {
            searchStr.append("a");
        } else if (id == R.id.al_keyboard_b) {
            searchStr.append("b");
        } else if (id == R.id.al_keyboard_c) {
            searchStr.append("c");
        } else if (id == R.id.al_keyboard_d) {
            searchStr.append("d");
        } else if (id == R.id.al_keyboard_e) {
            searchStr.append("e");
        } else if (id == R.id.al_keyboard_f) {
            searchStr.append("f");
        } else if (id == R.id.al_keyboard_g) {
            searchStr.append("g");
        } else if (id == R.id.al_keyboard_h) {
            searchStr.append("h");
        } else if (id == R.id.al_keyboard_i) {
            searchStr.append("i");
        } else if (id == R.id.al_keyboard_j) {
            searchStr.append("j");
        } else if (id == R.id.al_keyboard_k) {
            searchStr.append("k");
        } else if (id == R.id.al_keyboard_l) {
            searchStr.append("l");
        } else if (id == R.id.al_keyboard_m) {
            searchStr.append("m");
        } else if (id == R.id.al_keyboard_n) {
            searchStr.append("n");
        } else if (id == R.id.al_keyboard_o) {
            searchStr.append("o");
        } else if (id == R.id.al_keyboard_p) {
            searchStr.append("p");
        } else if (id == R.id.al_keyboard_q) {
            searchStr.append("q");
        } else if (id == R.id.al_keyboard_r) {
            searchStr.append("r");
        } else if (id == R.id.al_keyboard_s) {
            searchStr.append("s");
        } else if (id == R.id.al_keyboard_t) {
            searchStr.append("t");
        } else if (id == R.id.al_keyboard_u) {
            searchStr.append("u");
        } else if (id == R.id.al_keyboard_v) {
            searchStr.append("v");
        } else if (id == R.id.al_keyboard_w) {
            searchStr.append("w");
        } else if (id == R.id.al_keyboard_x) {
            searchStr.append("x");
        } else if (id == R.id.al_keyboard_y) {
            searchStr.append("y");
        } else if (id == R.id.al_keyboard_z) {
            searchStr.append("z");
        } else if (id == R.id.al_keyboard_delete) {
            // Removes one trailing character if there is one; when the text ends up empty, for
            // instance deleting from "k" or from "#", the paged view leaves search mode, and the
            // field is then rewritten as empty below.
            if (searchStr.length() > 0) {
                searchStr.deleteCharAt(searchStr.length() - 1);
            }
            if (searchStr.length() == 0) {
                if (mAppsPagedView != null) {
                    mAppsPagedView.removeSearch();
                }
            }
        } else if (id == R.id.al_keyboard_down) {
            // Down leaves the text as it was, except that a lone "#" is rewritten as empty because
            // it was cleared above.
            exitSearch();
        } else if (id == R.id.al_keyboard_up) {
            // Both branches end with the panel shown, the up key hidden and the panel background
            // set; with the setting already on, nothing changes if the panel is already visible.
            // The setting is saved as true either way.
            if (SettingData.getQuickKeyboard(getContext())) {
                if (mQuickKeyboard.getVisibility() == GONE) {
                    mQuickKeyboard.setVisibility(VISIBLE);
                    mUp.setVisibility(GONE);
                    mSearchKeyboard.setBackgroundResource(R.drawable.keyboard_bg);
                }
            } else {
                mQuickKeyboard.setVisibility(VISIBLE);
                mUp.setVisibility(GONE);
                mSearchKeyboard.setBackgroundResource(R.drawable.keyboard_bg);
            }
            SettingData.setQuickKeyboard(getContext(), true);
        } else if (id == R.id.al_keyboard_pound) {
            mClickPound = true;
        }

        // Runs for every key, not only letters, so up or down pressed with non-empty text also
        // calls enterSearch again.
        if (mAppsPagedView != null) {
            if (searchStr.length() > 0 || mClickPound) {
                mAppsPagedView.enterSearch();
            }
        }

        // The pound key puts just "#" in the field and discards any typed text; the cursor
        // position is not set on this path.
        if (mClickPound) {
            mEditTextView.setText("#");
            mClickPound = false;
        } else {
            mEditTextView.setText(searchStr.toString());
            mEditTextView.setSelection(searchStr.length());
        }
    }

    /**
     * Also true when the field holds only the "#" marker, since only the length is checked.
     */
    public final boolean isInputText() {

        return mEditTextView != null && mEditTextView.getText().length() > 0;
    }

    /**
     * Pads the bottom of the first child by keyboardHeight pixels so the keys sit above that
     * height; 0 becomes 4dp, so the keys never touch the bottom edge. Any other value, negatives
     * included, is used as given.
     */
    public final void setInsert(int keyboardHeight) {
        View v = getChildAt(0);

        int bottom = keyboardHeight;
        if (keyboardHeight == 0) {
            bottom = Utilities.pxFromDp(4.0f, getResources().getDisplayMetrics());
        }
        if (v != null) {
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottom);
        }
    }

    public final ImageButton getQuickKeyboardDown() {

        return mDown;
    }

    /**
     * Declares no methods; init only casts the object it is given to AppsCustomizeTabHost to read
     * the colour-bar state.
     */
    public interface OnColorBarChangeListener {

    }
}
