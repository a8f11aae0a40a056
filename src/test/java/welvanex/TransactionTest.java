/*
 * Checks Transaction against one sample line in three ways: the document built for "Mongo", what
 * the char-array parser keeps after a bad field, and that equality and sorting depend on household
 * (and brand, for equality).
 */
package welvanex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class TransactionTest {

    @Test
    void documentFormHoldsEveryFieldAndCharFormKeepsWhatParsedBeforeAFault() {
        // From 201212.00 the document takes year 2012 and week 12; the 2.54 field gets no key.
        assertEquals("{\"household\": 100, \"year\": 2012, \"week\": 12, \"brand\": 2, \"category\": 11,"
                + " \"chainstore\": 1}", new Transaction("100,201212.00,2,11,2.54,1", "Mongo").getDoc().toString());

        // The third field, brand, is not a number.
        String malformed = "100,201212.00,x,11,2.54,1";
        Transaction partial = new Transaction(malformed.toCharArray(), "Mongo");
        assertEquals(100, partial.household);
        assertEquals(12, partial.week);
        // Household and week, read before the fault, stay set, while brand stays null and the
        // document gets no keys.
        assertNull(partial.brand);
        assertTrue(partial.getDoc().keySet().isEmpty());
        // Given as a String, the same line throws instead.
        assertThrows(NumberFormatException.class, () -> new Transaction(malformed, "Mongo"));
    }

    @Test
    void shortFormReadsHouseholdAndBrandWhichAloneMakeEquality() {
        Transaction shortForm = new Transaction("100,201212.00,2,11,2.54,1", true);
        assertEquals(100, shortForm.household);
        assertEquals(2, shortForm.brand);
        assertNull(shortForm.category);
        // Week, category, price and chainstore all differ, yet the test expects equality.
        assertEquals(shortForm, new Transaction("100,201203.00,2,13,9.99,2"));
        assertNotEquals(shortForm, new Transaction("100,201212.00,3,11,2.54,1"));
        assertNotEquals(shortForm, new Transaction("101,201212.00,2,11,2.54,1"));
    }

    @Test
    void transSortByHouseholdOrdersByHousehold() {
        List<Transaction> list = new ArrayList<>();
        for (String household : new String[] {"300", "100", "200"}) {
            list.add(new Transaction(household + ",201203.00,2,11,2.54,1"));
        }
        list.sort(new TransSortByHousehold());
        assertEquals(List.of(100, 200, 300), list.stream().map(t -> t.household).toList());
    }
}
