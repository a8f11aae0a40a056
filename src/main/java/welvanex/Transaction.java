/*
 * Parses one comma-separated transaction line into typed fields. Four constructors share the
 * parsing. The one-argument form also builds the household-week key used by PerformCombinations,
 * the two Mongo forms copy the fields into doc, and the Boolean form reads only household and
 * brand. The three full forms create a throwaway Brand so that the line's brand is counted in
 * mainThread.MultiSetOfBrands. Equality looks only at household and brand.
 */
package welvanex;

import com.google.code.morphia.annotations.Entity;
import com.google.code.morphia.annotations.Id;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.bson.BSONObject;
import org.bson.types.ObjectId;

/**
 * One comma-separated transaction line. Field 1 (yyyyww.00) gives the year from characters 0-3
 * and the week from characters 4-5. Field 4 is never read.
 */
@Entity(value="Transaction")
public class Transaction implements DBObject {
    
    @Id ObjectId id = new ObjectId();
    
    public Integer household;
    public Integer year;
    public Integer week;
    public Integer brand;
    public Integer category;
    public Integer chainstore;
    /**
     * Household plus the yyyyww part of field 1; only the one-argument constructor fills it.
     */
    public String uniqueHHWeek;
    /**
     * Both Mongo constructors fill it with six fields; it stays empty for the others.
     */
    public BasicDBObject doc = new BasicDBObject();
    
    
    Integer getHousehold() {
       return this.household;
    }
    
    Integer getBrand() {
        return this.brand;
    }
       

    /**
     * Example: "12,201034.00,77,5,x,1" gives household 12, year 2010, week 34, brand 77, category
     * 5 and chainstore 1. Parse errors and short lines propagate to the caller.
     */
    public Transaction(String newLine) {
            String[] splitLine = newLine.split(",");
            household = Integer.valueOf(splitLine[0]);
            year = Integer.valueOf(splitLine[1].substring(0, 4));
            week = Integer.valueOf(splitLine[1].substring(4, 6));
            // The object is discarded; its constructor adds the brand id to
            // mainThread.MultiSetOfBrands under that set's lock.
            new Brand(Integer.valueOf(splitLine[2]));
            brand = Integer.valueOf(splitLine[2]);
            category = Integer.valueOf(splitLine[3]);
            chainstore = Integer.valueOf(splitLine[5]);
            // substringBefore keeps everything before the first ".00,", here "12,201034"; if the
            // marker is missing, the whole line is kept.
            uniqueHHWeek = StringUtils.substringBefore(newLine, ".00,");
            
    
    }
    
    /**
     * A field 1 shorter than six characters throws StringIndexOutOfBoundsException, which is
     * caught as IndexOutOfBoundsException. Every doc.put comes after all the parsing, so doc ends
     * either complete or empty.
     */
    public Transaction(char[] newLine, String Mongo) {
        try {
        String line  = new String (newLine);
        String[] splitLine = line.split(",");
            household = Integer.valueOf(splitLine[0]);
            year = Integer.valueOf(splitLine[1].substring(0, 4));
            week = Integer.valueOf(splitLine[1].substring(4, 6));
            new Brand(Integer.valueOf(splitLine[2]));
            brand = Integer.valueOf(splitLine[2]);
            category = Integer.valueOf(splitLine[3]);
            chainstore = Integer.valueOf(splitLine[5]);
            doc.put("household", household);
            doc.put("year", year);
            doc.put("week", week);
            doc.put("brand", brand);
            doc.put("category", category);
            doc.put("chainstore", chainstore);
        } catch (NumberFormatException e) {
            // malformed line: the remaining fields stay unset
        } catch (IndexOutOfBoundsException f) {
            // malformed line: the remaining fields stay unset
        }
    }
    
    /**
     * Unlike the char[] form, parse errors here propagate to the caller, and uniqueHHWeek stays
     * null.
     */
    public Transaction(String newLine, String Mongo) {
            String[] splitLine = newLine.split(",");
            household = Integer.valueOf(splitLine[0]);
            year = Integer.valueOf(splitLine[1].substring(0, 4));
            week = Integer.valueOf(splitLine[1].substring(4, 6));
            new Brand(Integer.valueOf(splitLine[2]));
            brand = Integer.valueOf(splitLine[2]);
            category = Integer.valueOf(splitLine[3]);
            chainstore = Integer.valueOf(splitLine[5]);
            doc.put("household", household);
            doc.put("year", year);
            doc.put("week", week);
            doc.put("brand", brand);
            doc.put("category", category);
            doc.put("chainstore", chainstore);
    
    }
    
    /**
     * Reads only fields 0 and 2 and does not touch MultiSetOfBrands; the Boolean value is never
     * read and only selects this overload.
     */
    public Transaction(String newLine, Boolean keyword) {
            String[] splitLine = newLine.split(",");
            household = Integer.valueOf(splitLine[0]);
            brand = Integer.valueOf(splitLine[2]);
            
    
    }
    
    public DBObject getDoc() {
        return doc;
    }
     
    
    /**
     * Year, week, category and chainstore take no part, so two lines with the same household and
     * brand in different weeks are equal.
     */
    @Override
    public boolean equals(Object obj) {
            if (this == obj) {
                    return true;
            }
            if (obj instanceof Transaction) {
                    Transaction trans = (Transaction)obj;
                    return (trans.getHousehold().equals(this.getHousehold()) 
                                    && trans.getBrand().equals(this.getBrand()));
                    }
            return false;   
    }

    @Override
    public void markAsPartialObject() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isPartialObject() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Object put(String string, Object o) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void putAll(BSONObject bsono) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void putAll(Map map) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Object get(String string) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Map toMap() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Object removeField(String string) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean containsKey(String string) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean containsField(String string) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Set<String> keySet() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
