/*
 * Keeps brand ids and names. tableBrandNames fills the static tabBrands map from a two-column CSV,
 * and the one-argument constructor counts one occurrence of a brand id in
 * mainThread.MultiSetOfBrands.
 */
package welvanex;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

public class Brand  {

    public Integer brand;
    public String brandName;
    
    public static HashMap<Integer, String> tabBrands= new HashMap<>();
    

     public Brand(Integer newBrand) {
            brand = newBrand;
            // Locks the shared multiset because reader threads create Brand objects through
            // Transaction at the same time as they write to it themselves.
            synchronized(mainThread.MultiSetOfBrands) {
                mainThread.MultiSetOfBrands.add(newBrand);
            }
    }
     
     public Brand(Integer newBrand, String newBrandName) {
            brand = newBrand;
            brandName = newBrandName;
            tabBrands.put(brand, brandName);
    }
    
     static void tableBrandNames() throws FileNotFoundException, IOException {
        BufferedReader inputStream = null;
        inputStream =  new BufferedReader(new FileReader(mainThread.pathOutput + "tableBrandNames.csv"));
        try {
            String l;
            while ((l = inputStream.readLine()) != null) {
                // Only the first two comma fields are used, so a name containing a comma is cut
                // there, and a repeated id keeps the last name read.
                String[] splitLine = l.split(",");
                new Brand(Integer.valueOf(splitLine[0]), splitLine[1]);
            }
        } finally {
            inputStream.close();
        }
     }

    }
