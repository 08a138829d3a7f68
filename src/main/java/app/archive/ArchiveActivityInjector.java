/*
 * Hilt entry point; ArchiveInjectingContextListener casts the generated component to this type
 * before it injects.
 */
package app.archive;

import com.alreno.lanberix.presentation.archive.ArchiveNavigationFlowActivity;

/**
 * Implemented by the activity component; fills ArchiveNavigationFlowActivity's injected fields.
 */
public interface ArchiveActivityInjector {
    void injectArchive(ArchiveNavigationFlowActivity archiveNavigationFlowActivity);
}
