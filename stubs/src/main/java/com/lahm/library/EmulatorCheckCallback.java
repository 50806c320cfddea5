// Stand-in for EasyProtector's EmulatorCheckCallback (not served): told what emulator was found.
package com.lahm.library;

public interface EmulatorCheckCallback {
    void findEmulator(String emulatorInfo);
}
