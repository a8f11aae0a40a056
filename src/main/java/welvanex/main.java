/*
 * Runs the analysis on one thread without the reader pool. It loads sixty numbered transaction
 * files from locationDir into memory. Then, for each distinct household with more than 50
 * transactions, it gathers that household's brands and puts household-brand entries into the pairs
 * map for brands counted more than ten times.
 */
package welvanex;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

public class main {
    
    public static void main_single_thread(String args []) throws FileNotFoundException, IOException {
       
        BufferedReader inputStream = null;
        PrintWriter outputStream = null;
        String location = mainThread.locationDir;
        String filename = "d_01_cat";
        ArrayList<Transaction> listTransactions = new  ArrayList<>();
        HashSet<Integer> setHouseholds = new HashSet<>();
        ArrayList<Integer> listHouseholds = new ArrayList<>(); 
        ArrayList<Brand> listBrands = new ArrayList<>();
        HashMap<Household, Brand> pairs = new HashMap<>();
        
        int i = 0;
        
        
    // The suffix is zero-padded to two digits: j = 7 opens d_01_cat07.txt and j = 42 opens
    // d_01_cat42.txt.
    for(int j = 1; j <= 60; j++) {
            String app;
            if(j < 10) {
               app = "0"+String.valueOf(j);
            } else {
                app = String.valueOf(j);
            }
                inputStream =  new BufferedReader(new FileReader(location + filename + app + ".txt"));
            String l;
            while ((l = inputStream.readLine()) != null) {
                Transaction Trans = new Transaction(l);
                listTransactions.add(Trans);
                Household newHh = new Household(Trans.household);
                setHouseholds.add(newHh.hh);
                // The list keeps one entry per transaction so Collections.frequency can count a
                // household's lines; the set holds each household once.
                listHouseholds.add(newHh.hh);
            }
            inputStream.close();
            
            
    }
        

            
        System.out.println(setHouseholds.size());
        System.out.println(listHouseholds.size());
            
        for(Integer currHh : setHouseholds) { 
            i++;
            // Integer percentage: household 3 of 200 prints 300/200 = 1%.
            System.out.println((i*100/setHouseholds.size()) + "%");
            // Each call scans the whole list, once per distinct household.
            int countHh = Collections.frequency(listHouseholds, currHh);
            if(countHh>50) {
                for(Transaction currTrans : listTransactions) {
                    if(currTrans.household.equals(currHh)) {
                        // Each new Brand also adds currTrans.brand to mainThread.MultiSetOfBrands.
                        Brand newBrand = new Brand(currTrans.brand);
                        listBrands.add(newBrand);
                    }
                }
                
                for(Brand currBrand : listBrands) {
                    int countBrand = Collections.frequency(listBrands, currBrand);
                    if(countBrand>10) {
                      Household newerHh = new Household(currHh);
                      pairs.put(newerHh, currBrand);
                    }
                }
                // Cleared so the next household starts with an empty brand list.
                listBrands.clear();
            }
            
        }

        
        
        
    }

}
