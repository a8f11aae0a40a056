package welvanex;

/**
 * Hands out every r-element combination of the indices 0..n-1 exactly once, each as an increasing
 * index array, in lexicographic order: C(n, r) arrays in all.
 */
public class CombinationGenerator {

    int n;
    int[] current;
    Boolean more;

    public CombinationGenerator(int n, int r) {
        this.n = n;
        current = new int[r];
        for (int k = 0; k < r; k++) {
            current[k] = k;
        }
        more = r <= n;
    }

    public boolean hasMore() {
        return more;
    }

    /**
     * Returns the current combination and steps to the next one: the rightmost index that can
     * still grow grows by one, and the indices after it follow it.
     */
    public int[] getNext() {
        int[] combination = current.clone();
        int k = current.length - 1;
        while (k >= 0 && current[k] == n - current.length + k) {
            k--;
        }
        if (k < 0) {
            more = false;
        } else {
            current[k]++;
            for (int m = k + 1; m < current.length; m++) {
                current[m] = current[m - 1] + 1;
            }
        }
        return combination;
    }
}
