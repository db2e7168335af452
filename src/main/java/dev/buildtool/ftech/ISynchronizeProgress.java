/*
 * Lets a receiver take a current progress value and its maximum.
 */
package dev.buildtool.ftech;

public interface ISynchronizeProgress {
    void setProgress(int progress, int maxProgress);
}
