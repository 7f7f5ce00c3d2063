/*
 * Gives access to a job's JobHandle and reports whether it is active.
 */
package unnamed;

public interface JobHolder {
   JobHandle getJobHandle();

   boolean isActive();
}
