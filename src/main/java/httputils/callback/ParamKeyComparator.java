/*
 * Orders parameter names by plain String.compareTo, so uppercase names sort before lowercase ones.
 */
package httputils.callback;

import java.util.Comparator;

class ParamKeyComparator implements Comparator {

    public int compareKeys(String key1, String key2) {
        return key1.compareTo(key2);
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        return compareKeys((String) arg0, (String) arg1);
    }
}
