/*
 * Orders transactions by household number, ascending, through Integer.compareTo on the household
 * field.
 */
package welvanex;

import java.util.Comparator;

public class TransSortByHousehold implements Comparator<Transaction> {
    
    @Override
    public int compare(Transaction o1, Transaction o2) {
        return o1.household.compareTo (o2.household);
    
    }
}
