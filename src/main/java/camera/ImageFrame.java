package camera;

// What an image reader hands out.
public interface ImageFrame {
}
