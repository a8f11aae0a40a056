/*
 * Loads category names from tableCategoryNames.csv into the static tabCategories map; each
 * Category that is constructed also stores its id-to-name entry there.
 */
package welvanex;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

public class Category {

    public Integer category;
    public String categoryName;
    
    public static HashMap<Integer, String> tabCategories= new HashMap<>();
    

    
     public Category(Integer newCategory, String newCategoryName) {
            category = newCategory;
            categoryName = newCategoryName;
            tabCategories.put(category, categoryName);
    }
    
     static void tableCategoryNames() throws FileNotFoundException, IOException {
        BufferedReader inputStream = null;
        // Opened before the try, so a missing file throws before there is anything to close.
        inputStream =  new BufferedReader(new FileReader(mainThread.pathOutput + "tableCategoryNames.csv"));
        try {
            String l;
            while ((l = inputStream.readLine()) != null) {
                // Each line is id,name; a non-numeric id throws NumberFormatException out of the
                // loop, and the finally block still closes the file.
                String[] splitLine = l.split(",");
                new Category(Integer.valueOf(splitLine[0]), splitLine[1]);
            }
        } finally {
            inputStream.close();
        }
     }
    
}
