/*
 * Holds the settings and shared state of the threaded run, and starts it. main loads the brand and
 * category name tables, starts sizeSwarm readers through launchThreads and returns. Readers fill
 * the static multisets and multimaps, and the last reader to finish runs PerformCombinations.
 * Readers take their input from listFiles through a 1-based counter.
 */
package welvanex;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.HashMultiset;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multiset;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

public class mainThread {


    /**
     * The data folder, set with -DpathOutput=DIR. It holds the name tables, the transaction files
     * in d_all_categories_txt_files and the outputs.
     */
    static final String pathOutput = System.getProperty("pathOutput", "C:\\data\\analyst\\Data") + File.separator;
    static final String locationDir = pathOutput + "d_all_categories_txt_files" + File.separator;
    static final String fileOutput = "output_java.csv";
    static final String secondFileOutput = "output_pairs_AlbertHijn.csv";
    /**
     * Selects which pairs PerformCombinations builds and which names and weights FindBrandNames
     * writes. Set with -DBrandOrCategory=...
     */
    static final String BrandOrCategory = System.getProperty("BrandOrCategory", "uniqueHHWeek"); // "uniqueHHWeek", "Brand" or "Category"
    /**
     * Number of reader threads started at launch; each finishing reader starts at most one more.
     */
    static int sizeSwarm = 2;
    static int countThreshold = 15;
    /**
     * Readers keep only transactions whose chainstore field equals this value.
     */
    static int chainstore = 1;
    
    /**
     * launchThreads sets it to false once filesTreated reaches the number of files.
     */
    static Boolean continueThreadCreation = true;
    /**
     * Last file number handed out, starting from 0, read and written under the listThreads lock.
     */
    static int filesTreated;
    
    PrintWriter outputStream = null;
    static final String output = pathOutput + fileOutput;
    static final String secondOutput = pathOutput + secondFileOutput;
    
    static Multiset<String> MultiSetHhBrands = HashMultiset.create();
    /**
     * Pair keys "a,b," with their counts, filled by PerformCombinations and read by
     * FindBrandNames.
     */
    static Multiset<String> MultiSet = HashMultiset.create();
    static Multiset<Integer> MultiSetOfBrands = HashMultiset.create();
    static Multiset<Integer> MultiSetOfCategories = HashMultiset.create();
    /**
     * HashMultimap keeps each value at most once per key, so a household's repeated purchases of
     * one brand count once.
     */
    static Multimap<Integer, Integer> MapBrands = HashMultimap.create();
    static Multimap<Integer, Integer> MapCategories = HashMultimap.create();
    static Multimap<String, Integer> MapUniqueHHWeek = HashMultimap.create();

    /**
     * Serves as the lock for handing out files and as a count of running readers.
     */
    static ArrayList <Thread> listThreads = new ArrayList<>();
    final static File dirData = new File(locationDir);
    /**
     * Names in locationDir as returned by File.list, in no guaranteed order.
     */
    final static String [] listFiles = dirData.list();
    
       
    public static BufferedWriter getOutputFile() throws IOException {
    FileWriter fileWriter = new FileWriter(output, true);
    BufferedWriter fileOut = new BufferedWriter(fileWriter);
    return(fileOut);
    }
    
    public static BufferedWriter getSecondOutputFile() throws IOException {
    FileWriter fileWriter2 = new FileWriter(secondOutput, true);
    BufferedWriter secondFileOut = new BufferedWriter(fileWriter2);
    return(secondFileOut);
    }
    
    public static int getTotalFiles() {
        return(listFiles.length);
    }
    public static int getSizeSwarm() {
        return(sizeSwarm);
    }
    
    public static Boolean getContinueThreadCreation() {
        return(continueThreadCreation);
    }
    
    public static int getFilesTreated() {
        return(filesTreated);
    }

        
        public static void main(String args []) throws FileNotFoundException, IOException { 
            
            // Both tables must be loaded before any reader starts, because readers look up a brand
            // name for every line.
            Brand.tableBrandNames();
            Category.tableCategoryNames();
            
            new launchThreads(sizeSwarm);
        
    } 
}
