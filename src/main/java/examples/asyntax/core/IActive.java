/*
 * Contract for objects whose lid can be read and replaced.
 */
package examples.asyntax.core;

public interface IActive
{
    public String getLid();
    
    public void setLid(String lid);
}
