/* Stand-in for a library's internal activity observer (not served here): attached to an activity. */
package observers;

import androidx.fragment.app.FragmentActivity;

public interface ReleaseObserver {
    void attachFragment(FragmentActivity fragment);
}
