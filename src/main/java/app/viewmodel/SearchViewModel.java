/*
 * Holds one untyped live state value that survives configuration changes.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class SearchViewModel extends ViewModel {

	public final MutableLiveData state = new MutableLiveData<>();

}
