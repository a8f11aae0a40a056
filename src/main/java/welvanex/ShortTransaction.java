/*
 * Declares an empty public class with no fields or methods.
 */
package welvanex;

public class ShortTransaction {

}
