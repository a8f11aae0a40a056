/*
 * Builds the pair counts that FindBrandNames reads, then calls it on the same thread. A Multimap
 * from a key to ids, chosen by mainThread.BrandOrCategory, is walked key by key. Each key's
 * distinct ids become an array, CombinationGenerator supplies index pairs into it, and each pair
 * is added to mainThread.MultiSet as the string "a,b,". Any other mode value adds no pairs, so
 * only the header gets written.
 */
package welvanex;

import com.google.common.collect.Multimap;

import java.io.IOException;
import java.util.HashSet;

public class PerformCombinations {
    
    
    PerformCombinations() throws InterruptedException, IOException {
       
        DoCombinations();
    }

    /**
     * Turns each basket of distinct values into pairs and counts them in MultiSet, then writes the
     * result. "Brand" pairs the brands of each household as "Category" pairs its categories.
     */
    static void DoCombinations() throws InterruptedException, IOException  {
        
        int i = 0;
        
    if(("Category").equals(mainThread.BrandOrCategory) || ("Brand").equals(mainThread.BrandOrCategory)) {
                    
                Multimap<Integer, Integer> MapHouseholds = ("Brand").equals(mainThread.BrandOrCategory) ? mainThread.MapBrands : mainThread.MapCategories;
                // Counts down per key for progress output only; a line is printed each time the
                // remaining count is a multiple of 100, ending with 0.
                int keysLeft = MapHouseholds.keySet().size();
                    
                for (Integer  currKey : MapHouseholds.keySet()) {
                    
                    keysLeft--;
                    if(keysLeft % 100 == 0) {
                        System.out.println(keysLeft);
                    }
                    
                    // Copies one key's values into a set so they can be put in an array and
                    // indexed; a key with a single value has no pair and is skipped.
                    HashSet<Integer> oneHhValuesSet = new HashSet<>(MapHouseholds.get(currKey));
                    if(oneHhValuesSet.size() > 1) {
                        Integer[] oneHhValuesArray = new Integer [oneHhValuesSet.size()];
                        oneHhValuesArray = oneHhValuesSet.toArray(oneHhValuesArray);
                    CombinationGenerator x = new CombinationGenerator (oneHhValuesArray.length, 2);
                    while (x.hasMore ()) {
                    StringBuffer combination = new StringBuffer ();
                    int[] indices = x.getNext ();
                    for (int j = 0; j < indices.length; j++) {
                        // Each of the two chosen positions appends its value and a comma, so
                        // values 5 and 9 give the key "5,9,".
                        combination.append(oneHhValuesArray[indices[j]] + ",");
                    }
                                // MultiSet counts repeats, so the same key from two baskets ends
                                // with count 2; the order of the two ids follows their positions
                                // in the array.
                                mainThread.MultiSet.add(combination.toString());
                            }
                    
                    
                }
                
            }
        } else if(("uniqueHHWeek").equals(mainThread.BrandOrCategory)) {
                
                // Keys here are household-week strings from Transaction.uniqueHHWeek and values
                // are brands, so pairs are brands bought by one household in the same week;
                // progress is printed every 1000 keys.
                int keysLeft = mainThread.MapUniqueHHWeek.keySet().size();

                
                for (String currKey : mainThread.MapUniqueHHWeek.keySet()) {
                    
                    
                    keysLeft--;
                    if(keysLeft % 1000 == 0) {
                        System.out.println(keysLeft);
                    }
                    
                    HashSet<Integer> oneHhValuesSet = new HashSet<>(mainThread.MapUniqueHHWeek.get(currKey));

                    
                    if(oneHhValuesSet.size() > 1) {
                        Integer[] oneHhValuesArray = new Integer [oneHhValuesSet.size()];
                        oneHhValuesArray = oneHhValuesSet.toArray(oneHhValuesArray);
                    CombinationGenerator x = new CombinationGenerator (oneHhValuesArray.length, 2);
                    while (x.hasMore ()) {
                    StringBuffer combination = new StringBuffer ();
                    int[] indices = x.getNext ();
                    for (int j = 0; j < indices.length; j++) {
                        combination.append(oneHhValuesArray[indices[j]] + ",");
                    }
                                mainThread.MultiSet.add(combination.toString());
                            }
                    
                    
                }
                
            }
        
        }
        
        // Runs only after every key is paired, because FindBrandNames reads the final counts.
        FindBrandNames.DoFindBrandNames();
    
}

        }
