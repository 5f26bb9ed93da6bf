/*
 * Lifecycle operations shared by the plugin's files.
 */
package net.obritix.dailyrewards.file;

public interface IFile {

    boolean create();

    boolean delete();

    boolean reset();
}
