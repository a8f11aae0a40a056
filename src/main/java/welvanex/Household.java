/*
 * Wraps one household number in the package-visible field hh.
 */
package welvanex;

public class Household {
    
    Integer hh;
    
    

    public Household(Integer newHousehold) {
            
            hh = newHousehold;

    }
    

    
}
