// Stand-in for ARCore (com.google.ar:core), which needs a device: not the real library.
package com.google.ar.core;

public class Config {
    public enum LightEstimationMode { DISABLED, AMBIENT_INTENSITY, ENVIRONMENTAL_HDR }
    public enum CloudAnchorMode { DISABLED, ENABLED }
    public enum InstantPlacementMode { DISABLED, LOCAL_Y_UP }
    public enum AugmentedFaceMode { DISABLED, MESH3D }
    public enum DepthMode { DISABLED, AUTOMATIC, RAW_DEPTH_ONLY }
    public enum UpdateMode { BLOCKING, LATEST_CAMERA_IMAGE }
    public enum FocusMode { FIXED, AUTO }
    public enum PlaneFindingMode { DISABLED, HORIZONTAL, VERTICAL, HORIZONTAL_AND_VERTICAL }

    private LightEstimationMode lightEstimationMode = LightEstimationMode.AMBIENT_INTENSITY;
    private CloudAnchorMode cloudAnchorMode = CloudAnchorMode.DISABLED;
    private InstantPlacementMode instantPlacementMode = InstantPlacementMode.DISABLED;
    private AugmentedFaceMode augmentedFaceMode = AugmentedFaceMode.DISABLED;
    private DepthMode depthMode = DepthMode.DISABLED;
    private UpdateMode updateMode = UpdateMode.BLOCKING;
    private FocusMode focusMode = FocusMode.FIXED;
    private PlaneFindingMode planeFindingMode = PlaneFindingMode.HORIZONTAL;

    public Config() {}
    public Config(Session session) {}

    public LightEstimationMode getLightEstimationMode() { return lightEstimationMode; }
    /**
     * Setters return void here; ARCore's return the Config, so chained calls won't compile against
     * this stub.
     */
    public void setLightEstimationMode(LightEstimationMode m) { lightEstimationMode = m; }
    public CloudAnchorMode getCloudAnchorMode() { return cloudAnchorMode; }
    public void setCloudAnchorMode(CloudAnchorMode m) { cloudAnchorMode = m; }
    public InstantPlacementMode getInstantPlacementMode() { return instantPlacementMode; }
    public void setInstantPlacementMode(InstantPlacementMode m) { instantPlacementMode = m; }
    public AugmentedFaceMode getAugmentedFaceMode() { return augmentedFaceMode; }
    public void setAugmentedFaceMode(AugmentedFaceMode m) { augmentedFaceMode = m; }
    public DepthMode getDepthMode() { return depthMode; }
    public void setDepthMode(DepthMode m) { depthMode = m; }
    public UpdateMode getUpdateMode() { return updateMode; }
    public void setUpdateMode(UpdateMode m) { updateMode = m; }
    public FocusMode getFocusMode() { return focusMode; }
    public void setFocusMode(FocusMode m) { focusMode = m; }
    public PlaneFindingMode getPlaneFindingMode() { return planeFindingMode; }
    public void setPlaneFindingMode(PlaneFindingMode m) { planeFindingMode = m; }
}
