// Plain declaration under an invented name for the zoom calculator that app/camera/core/SwitchingProvider hands the torch-as-flash strategy; on no job's path, no behaviour.
package zoom

interface ZoomCalculator
