package welvanex;

public class launchThreads {

    /**
     * Hands out files under the listThreads lock, so two finishing readers never take the same
     * file and every new thread is in listThreads before any reader can check it is empty.
     */
    launchThreads(int i) {
        
        synchronized (mainThread.listThreads) {
            createThreads(i);
        }

    }

    /**
     * Starts up to i reader threads with 1-based file numbers. Creation stops once the last file
     * in listFiles is handed out.
     */
    void createThreads(int i) {
    
        for(int r = 1; r <= i; r++) {
            mainThread.filesTreated++;
            new newThread(mainThread.filesTreated);
            if(mainThread.filesTreated == mainThread.getTotalFiles()) {  // we have created as many threads as files
                mainThread.continueThreadCreation = false;
                break;
            }
        }

    }

}
