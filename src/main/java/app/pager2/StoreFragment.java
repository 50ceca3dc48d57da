/*
 * Fragment that records during onCreate whether its host activity is a SimpleStoreActivity;
 * simpleStore stays false until onCreate runs.
 */
package app.pager2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.welrovan.theme.store.SimpleStoreActivity;

public class StoreFragment extends Fragment {

    public boolean simpleStore;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        simpleStore = getActivity() instanceof SimpleStoreActivity;
    }
}
