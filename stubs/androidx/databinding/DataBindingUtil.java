// Stand-in for the data-binding runtime's DataBindingUtil (not served): no default component is set.
package androidx.databinding;

public class DataBindingUtil {
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }
}
