/*
 * Writes the pair network to mainThread.secondOutput from the counts PerformCombinations left in
 * mainThread.MultiSet. Each pair key seen more than countThreshold times is split back into its
 * two ids. The ids are mapped to names through the brand and category tables and weighted with
 * counts from MultiSetOfBrands or MultiSetOfCategories. BrandOrCategory picks which names and
 * which weight formula are written; the figures for the other choice are computed but not written.
 */
package welvanex;

import com.google.common.collect.Multiset;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FindBrandNames {

    FindBrandNames() throws InterruptedException, IOException {
        DoFindBrandNames();
    }
    
     static void DoFindBrandNames() throws InterruptedException, IOException {
        
        System.out.println("start writing the PAIRS in file...");
        Thread.sleep(1000);
            
        int i = 0;
        Set<Multiset.Entry<String>> entrySet = mainThread.MultiSet.entrySet();
        System.out.println(mainThread.MultiSet.size());
        // Opened for appending, so each run adds its own header and rows after any earlier output.
        FileWriter fileWriter = new FileWriter(mainThread.secondOutput, true);
        BufferedWriter secondFileOut = new BufferedWriter(fileWriter);
        secondFileOut.write("source,target,Weight");
        secondFileOut.newLine();
        for (Multiset.Entry currSet : entrySet)  {

            Double currSetCount = (double) currSet.getCount();
                // Strictly greater: with the threshold of 15, a pair seen exactly 15 times is left
                // out.
                if(currSetCount > mainThread.countThreshold) { 
                    try {
                        // The entry's text begins with the pair key "a,b,"; only fields 0 and 1
                        // are parsed as ids.
                        String[] splitLine = currSet.toString().split(",");

                        String currBrand1 = Brand.tabBrands.get(Integer.valueOf(splitLine[0]));
                        String currBrand2 = Brand.tabBrands.get(Integer.valueOf(splitLine[1]));
                        
                        String currCategory1 = Category.tabCategories.get(Integer.valueOf(splitLine[0]));
                        String currCategory2 = Category.tabCategories.get(Integer.valueOf(splitLine[1]));

                        Double currBrand1Count = (double) mainThread.MultiSetOfBrands.count(Integer.valueOf(splitLine[0]));
                        Double currBrand2Count = (double) mainThread.MultiSetOfBrands.count(Integer.valueOf(splitLine[1]));
                        Double currMaxBrandCount = Math.min(currBrand1Count, currBrand2Count);
                        Double currMaxBrandCountBis = currBrand1Count * currBrand2Count;
                        
                        Double currCategory1Count = (double) mainThread.MultiSetOfCategories.count(Integer.valueOf(splitLine[0]));
                        Double currCategory2Count = (double) mainThread.MultiSetOfCategories.count(Integer.valueOf(splitLine[1]));
                        Double currMaxCategoryCount = Math.min(currCategory1Count, currCategory2Count);
                        Double currMaxCategoryCountBis = currCategory1Count * currCategory2Count;

                    if("Brand".equals(mainThread.BrandOrCategory) || "uniqueHHWeek".equals(mainThread.BrandOrCategory)) {
                        // Log of the joint count over the product of the two single counts, times
                        // MultiSet.size(), the total of all pair occurrences. A pair seen 20 times
                        // with brand counts 10 and 40 among 8000 pairs gives log10(20/400*8000) =
                        // log10(400) ≈ 2.60.
                        Double weight = (Math.log10(currSetCount / (currMaxBrandCountBis) * mainThread.MultiSet.size()));
                        secondFileOut.write(currBrand1 + "," + currBrand2 + "," + weight );
                        secondFileOut.newLine();
                       
                        } else {
                        // Percent of the rarer category's count: 20 joint occurrences with
                        // category counts 40 and 90 give 20/40*100 = 50.
                        Double weight = (currSetCount / currMaxCategoryCount * 100);
                        secondFileOut.write(currCategory1 + "," + currCategory2 + "," + weight);
                        secondFileOut.newLine();
                        } 
                    } catch (IOException ex) {
                        // A failed write is logged and the loop goes on to the next pair.
                        Logger.getLogger(PerformCombinations.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }

            }
        secondFileOut.close();

    }
   
}
