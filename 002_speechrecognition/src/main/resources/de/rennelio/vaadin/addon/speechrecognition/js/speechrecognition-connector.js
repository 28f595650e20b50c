window.de_rennelio_vaadin_addon_speechrecognition_SpeechRecognition = function()
{
	var connector = this;
	var recognition = new (window.SpeechRecognition || window.webkitSpeechRecognition)();

	this.onStateChange = function()
	{
		var state = this.getState();
		recognition.continuous = state.continuous;
		recognition.interimResults = state.interimResults;
		recognition.lang = state.lang || "";
		recognition.maxAlternatives = state.maxAlternatives;
		recognition.serviceURI = state.serviceURI || "";
	};

	this.start = function()
	{
		recognition.start();
	};

	this.stop = function()
	{
		recognition.stop();
	};

	this.abort = function()
	{
		recognition.abort();
	};

	// The browser's lists have "length" and indexes, which the server's deserializers read.
	function copyList(list, copyItem)
	{
		var copy = { length: list.length };
		for (var i = 0; i < list.length; i++)
		{
			copy[i] = copyItem(list[i]);
		}
		return copy;
	}

	// A native event stringifies to {}, so its fields are copied by hand.
	function copyEvent(e)
	{
		var copy = { type: e.type, timeStamp: Math.round(performance.timeOrigin + e.timeStamp) };
		if (e.results)
		{
			copy.results = copyList(e.results, function(result)
			{
				var copied = copyList(result, function(alternative)
				{
					return { transcript: alternative.transcript, confidence: alternative.confidence };
				});
				copied.isFinal = result.isFinal;
				return copied;
			});
		}
		[ "error", "message", "resultIndex" ].forEach(function(key)
		{
			if (key in e)
			{
				copy[key] = e[key];
			}
		});
		return copy;
	}

	[ "onaudiostart", "onsoundstart", "onspeechstart", "onspeechend", "onsoundend", "onaudioend", "onresult",
	        "onnomatch", "onerror", "onstart", "onend" ].forEach(function(name)
	{
		recognition[name] = function(e)
		{
			connector[name](copyEvent(e));
		};
	});
};
