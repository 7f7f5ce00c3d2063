// Stands in for kotlin-stdlib's Continuation under the name ResumeFunction uses (the same type as TaskContinuation).
package unnamed;

public interface ResumableContinuation extends TaskContinuation {
}
