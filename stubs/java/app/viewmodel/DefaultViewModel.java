/* Stand-in for a library's internal default ViewModel (not public; the app's copy of a ViewModel factory builds it): a ViewModel with no state. */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

public class DefaultViewModel extends ViewModel {}
