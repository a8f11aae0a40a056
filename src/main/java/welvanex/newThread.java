/*
 * Reads one transaction file on its own thread and adds each kept line to the shared counts and
 * maps in mainThread. Lines from other chainstores, or with excluded brand names, are dropped.
 * When its file is done, the reader takes the listThreads lock and may start the next file's
 * reader. It then removes one list entry and, if the list is now empty, runs PerformCombinations
 * itself.
 */
package welvanex;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

public class newThread implements Runnable {

    Thread t;
    int i;
    int fileNum;

    /**
     * The thread starts before it is added to listThreads, under the lock that launchThreads
     * holds, so it cannot leave the list first. file is the 1-based index into listFiles.
     */
    newThread(int file){
        t = new Thread(this, String.valueOf(file));
        fileNum = file;
            
        t.start();
        mainThread.listThreads.add(t);
            
    }

    public void run() {
        try {
            


            BufferedReader inputStream = null;
            PrintWriter outputStream = null;
            
            
            System.out.println("start thread num :" + fileNum);
            
            try {
                inputStream = new BufferedReader(new FileReader(mainThread.locationDir + mainThread.listFiles[fileNum - 1]));
                String l;
                while ((l = inputStream.readLine()) != null) {
                    Transaction Trans = new Transaction(l);
                    // Every line's brand must be in Brand.tabBrands, which mainThread.main loads
                    // before starting any reader.
                    String currBrand = Brand.tabBrands.get(Trans.brand);
                    // Prefixes and exact names are matched on the looked-up name; the chainstore
                    // test unboxes the Integer field, so it compares numbers.
                    if (currBrand.startsWith("PL_") || currBrand.startsWith("VRIJ ") || currBrand.startsWith("ALDI") || "1".equals(currBrand) || "7".equals(currBrand) || "LIDL".equals(currBrand) || "T.S.N.".equals(currBrand) || "MOLEN DE".equals(currBrand) || "NIET VAN TOEPASSING".equals(currBrand) || Trans.chainstore != mainThread.chainstore) {
                        // excluded brand or other chainstore: skip
                    } else {               
                    // Guava's HashMultiset and HashMultimap are not thread-safe, so each write
                    // locks that collection; the Brand constructor locks MultiSetOfBrands the same
                    // way.
                    synchronized (mainThread.MultiSetOfBrands) {
                        mainThread.MultiSetOfBrands.add(Trans.brand);
                    }
                    synchronized (mainThread.MultiSetOfCategories) {
                        mainThread.MultiSetOfCategories.add(Trans.category);
                    }
                    synchronized (mainThread.MapBrands) {
                        mainThread.MapBrands.put(Trans.household, Trans.brand);
                    }
                    synchronized (mainThread.MapCategories) {
                        mainThread.MapCategories.put(Trans.household, Trans.category);
                    }
                    synchronized (mainThread.MapUniqueHHWeek) {
                        // Keyed by household-week, so the brands one household bought in one week
                        // are grouped together.
                        mainThread.MapUniqueHHWeek.put(Trans.uniqueHHWeek, Trans.brand);
                    }

                    }
                }
            } catch (IOException ex) {
                // A file that cannot be read is left out; the thread still hands on below.
                Logger.getLogger(newThread.class.getName()).log(Level.SEVERE, null, ex);
            } finally {
                // Still null when FileReader failed, in which case there is nothing to close.
                if (inputStream != null) {
                    inputStream.close();
                }
            }
            // One reader at a time starts its replacement, leaves the list and checks it.
            synchronized (mainThread.listThreads) {
                        if (mainThread.getContinueThreadCreation()) {
                            // The new reader is added to listThreads before the removal below, so
                            // the list cannot become empty while files remain.
                            new launchThreads(1);
                        }
            
                System.out.println("end thread num :" + fileNum);
                // Removes the first entry, not necessarily this thread; only the list's size is
                // used.
                mainThread.listThreads.remove(0);
            
                if(mainThread.listThreads.isEmpty()) {
                    System.out.println("end reading files. Start Combinations!");
                    Thread.sleep(500);
                
                    // Runs on this reader's thread while it still holds the listThreads lock,
                    // after every reader has merged its file.
                    new PerformCombinations();
                    }
            }
           
        } catch (InterruptedException ex) {
            Logger.getLogger(newThread.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(newThread.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }
}
