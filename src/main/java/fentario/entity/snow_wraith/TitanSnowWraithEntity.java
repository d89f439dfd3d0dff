/*
 * Declares an empty class with no fields, methods or superclass.
 */
package fentario.entity.snow_wraith;

public class TitanSnowWraithEntity  {

}
